/*
 * Supplies three sport tabs: steps, distance and calories. getItem creates a new fragment on each
 * call, and FragmentStatePagerAdapter calls it whenever it needs a page it cannot restore from
 * saved state. Titles use the same position index.
 */
package br.com.lorravex.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import br.com.lorravex.models.User;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.ui.Step.SportCalorieTabLayout;
import br.com.lorravex.ui.Step.SportDistanceTabLayout;
import br.com.lorravex.ui.Step.SportStepsTabLayout;

public class SportViewPagerAdapter extends FragmentStatePagerAdapter {

    final int PAGE_COUNT = 3;
    String tabTitles[] = new String[] {
        "PASSOS",
        "DISTÂNCIA",
        "CALORIAS"
    };
    User mUser;
    public SportViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new SportStepsTabLayout();
                break;
            case 1:
                fragment = new SportDistanceTabLayout();
                break;
            // Covers position 2 and any other value outside 0 and 1, which all give the calories
            // tab.
            default:
                fragment = new SportCalorieTabLayout();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be 0 to 2, or the array index throws.
        return tabTitles[position];
    }
}

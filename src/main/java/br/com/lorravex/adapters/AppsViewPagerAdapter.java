package br.com.lorravex.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import br.com.lorravex.ui.Notification.ApplicationInfoListFragment;

/**
 * Two pages of ApplicationInfoListFragment: "Position" 0 the installed apps, 1 the updated system
 * apps.
 */
public class AppsViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The page count comes from this array, so adding a title adds a page.
     */
    String tabTitles[] = new String[] { "APLICATIVOS", "SISTEMA" };

    public AppsViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // ApplicationInfoListFragment picks its list by "Position"; the same index also picks the
        // tab title.
        args.putInt("Position", position);
        Fragment fragment = new ApplicationInfoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}

/*
 * Supplies the four home tabs. getItem picks each tab's fragment by position through that fragment
 * class's getInstance, and getPageTitle and getTabView take titles from the same array by that
 * index. getTabView builds a custom tab view with the title and an image chosen by drawable level.
 */
package br.com.lorravex.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.models.User;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.ui.Home.FeedTabLayout;
import br.com.lorravex.ui.Home.HomeTabLayout;
import br.com.lorravex.ui.Home.ProfileTabLayout;
import br.com.lorravex.ui.Home.SettingsTabLayout;

public class HomeViewPagerAdapter extends FragmentStatePagerAdapter {

    final int PAGE_COUNT = 4;
    String tabTitles[] = new String[] { "Home","Ajustes","Feed","Perfil"};
    Context mContext;
    User mUser;
    public HomeViewPagerAdapter(FragmentManager fm, Context mContext, User user) {
        super(fm);
        this.mContext = mContext;
        this.mUser = user;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // default comes first but also catches position 0 and any value outside 1 to 3, which all
        // give the home tab.
        switch (position) {
            default:
                fragment = HomeTabLayout.getInstance();
                break;
            case 1:
                fragment = SettingsTabLayout.getInstance();
                break;
            case 2:
                fragment = FeedTabLayout.getInstance();
                break;
            case 3:
                fragment = ProfileTabLayout.getInstance();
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
        // position must be 0 to 3, or the array index throws.
        return tabTitles[position];
    }

    public View getTabView(int position) {
        // Custom layout `res/layout/custom_tab_title.xml` with a TextView and ImageView

        View v = LayoutInflater.from(mContext).inflate(R.layout.custom_tab_title, null);
        TextView tv = (TextView) v.findViewById(R.id.textView);
        tv.setText(tabTitles[position]);
        ImageView image = (ImageView) v.findViewById(R.id.imageView);
        // The tab index is passed as the drawable level, so a level-list drawable shows one image
        // per tab.
        image.setImageLevel(position);
        return v;

    }
}

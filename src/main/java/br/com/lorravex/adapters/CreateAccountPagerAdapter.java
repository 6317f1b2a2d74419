package br.com.lorravex.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import br.com.lorravex.ui.Account.CreateAccountLoginFragment;
import br.com.lorravex.ui.Account.CreateAccountPersonalFragment;

/**
 * The two sign-up pages: 0 the login data, 1 the personal data.
 */
public class CreateAccountPagerAdapter extends FragmentPagerAdapter {

    public CreateAccountPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the personal page; getCount limits positions to 0 and 1.
        return position == 0 ? new CreateAccountLoginFragment() : new CreateAccountPersonalFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}

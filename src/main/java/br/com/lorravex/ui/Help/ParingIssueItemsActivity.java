package br.com.lorravex.ui.Help;

import android.support.v4.app.Fragment;

import br.com.lorravex.ui.Base.FragmentHostActivity;

/**
 * The steps for one pairing problem, by the SCREEN_ID extra.
 */
public class ParingIssueItemsActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new ParingIssueItemsFragment();
    }
}

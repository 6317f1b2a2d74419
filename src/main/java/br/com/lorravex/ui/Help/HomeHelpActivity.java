package br.com.lorravex.ui.Help;

import android.support.v4.app.Fragment;

import br.com.lorravex.ui.Base.FragmentHostActivity;

/**
 * The help menu.
 */
public class HomeHelpActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new HomeHelpFragment();
    }
}

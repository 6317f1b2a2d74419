package br.com.lorravex.ui.Help;

import android.support.v4.app.Fragment;

import br.com.lorravex.ui.Base.FragmentHostActivity;

/**
 * The help center: the list of help topics.
 */
public class HelpActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new HelpFragment();
    }
}

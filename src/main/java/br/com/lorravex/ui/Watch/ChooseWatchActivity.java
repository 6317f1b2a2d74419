package br.com.lorravex.ui.Watch;

import android.support.v4.app.Fragment;

import br.com.lorravex.ui.Base.FragmentHostActivity;

/**
 * The watch model chooser.
 */
public class ChooseWatchActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        // Each call gives a new fragment for FragmentHostActivity to host.
        return new ChooseWatchFragment();
    }
}

package br.com.lorravex.ui.Watch;

import android.support.v4.app.Fragment;

import br.com.lorravex.ui.Base.FragmentHostActivity;

/**
 * Makes the watch ring (settings tab, "find my watch").
 */
public class FindMyWatchActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        // Each call gives a new fragment for FragmentHostActivity to host.
        return new FindMyWatchFragment();
    }
}

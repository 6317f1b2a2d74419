package br.com.lorravex.ui.Sleep;

import android.support.v4.app.Fragment;

import br.com.lorravex.ui.Base.FragmentHostActivity;

/**
 * The sleep report, opened from the sleep tile of the home tab.
 */
public class SleepActivity extends FragmentHostActivity {

    /**
     * Hosts SleepFragment, which holds the whole screen.
     */
    @Override
    protected Fragment createFragment() {
        return new SleepFragment();
    }
}

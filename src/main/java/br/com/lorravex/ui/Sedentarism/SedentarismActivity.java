package br.com.lorravex.ui.Sedentarism;

import android.support.v4.app.Fragment;

import br.com.lorravex.ui.Base.FragmentHostActivity;

/**
 * The watch's sitting reminder interval.
 */
public class SedentarismActivity extends FragmentHostActivity {

    /**
     * Hosts SedentarismFragment, which holds the whole screen.
     */
    @Override
    protected Fragment createFragment() {
        return new SedentarismFragment();
    }
}

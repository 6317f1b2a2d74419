package br.com.lorravex.ui.HeartRate;

import android.support.v4.app.Fragment;

import br.com.lorravex.ui.Base.FragmentHostActivity;

/**
 * The heart-rate monitor settings; the fragment closes this screen after saving.
 */
public class HeartRateSettingsActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new HeartRateSettingsFragment();
    }
}

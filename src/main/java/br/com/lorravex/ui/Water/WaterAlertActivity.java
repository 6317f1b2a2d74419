package br.com.lorravex.ui.Water;

import android.support.v4.app.Fragment;

import br.com.lorravex.ui.Base.FragmentHostActivity;

/**
 * The days of the drink-water reminder; also opened from its notification.
 */
public class WaterAlertActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        // Each call gives a new fragment for FragmentHostActivity to host.
        return new WaterAlertFragment();
    }
}

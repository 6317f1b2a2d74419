package br.com.lorravex.ui.HeartRate;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import br.com.lorravex.R;
import br.com.lorravex.ui.Base.FragmentHostActivity;

/**
 * The heart-rate report, opened from the heart-rate tile of the home tab; its toolbar item opens
 * the monitor settings.
 */
public class HeartRateActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new HeartRateFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.heart_rate_settings_title).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, HeartRateSettingsActivity.class));
        return true;
    }
}

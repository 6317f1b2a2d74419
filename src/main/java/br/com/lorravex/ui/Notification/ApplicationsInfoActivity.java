package br.com.lorravex.ui.Notification;

import android.support.v4.app.Fragment;

import br.com.lorravex.ui.Base.FragmentHostActivity;

/**
 * The apps whose notifications go to the watch, in two tabs.
 */
public class ApplicationsInfoActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new ApplicattionsInfoFragment();
    }
}

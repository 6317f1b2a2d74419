package br.com.lorravex.ui.Alarm;

import android.support.v4.app.Fragment;

import br.com.lorravex.R;
import br.com.lorravex.ui.Base.FragmentHostActivity;

/**
 * Creates or edits the alarm of the "br.com.lorravex.alarm" extra; the save button on the toolbar
 * returns it to AlarmActivity.
 */
public class CreateAlarmActivity extends FragmentHostActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_create_alarm;
    }

    @Override
    protected Fragment createFragment() {
        // The alarm form and its save action live in this fragment; the activity supplies the
        // layout.
        return new CreateAlarmFragment();
    }
}

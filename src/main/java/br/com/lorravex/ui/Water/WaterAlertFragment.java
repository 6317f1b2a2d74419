/*
 * Lets the user pick one of three water-reminder modes in a radio group, saves the choice as a
 * WaterSettings with one flag per weekday, and schedules a repeating broadcast through
 * AlarmManager. onAttach keeps the context, init loads the saved settings, and initView binds the
 * views. initComplete needs both of those, because it reflects the saved flags on the radio
 * buttons before it installs the change listener. Each new selection runs createAlarm, which saves
 * the settings, reschedules the alarm, posts a result dialog 2000 ms later and finishes the host
 * activity straight away.
 */
package br.com.lorravex.ui.Water;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import br.com.lorravex.R;
import br.com.lorravex.models.WaterSettings;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Severity;

import java.util.Calendar;

public class WaterAlertFragment extends BaseFragment {

    @BindView(R.id.water_options)
    RadioGroup mAlarmOptions;
    @BindView(R.id.all_day)
    RadioButton mRadioAllDay;
    @BindView(R.id.days_of_week)
    RadioButton mRadioDaysOfWeek;
    @BindView(R.id.never)
    RadioButton mRadioNever;


    /**
     * Handler() with no arguments uses the looper of the thread that creates the fragment; it
     * delays the result dialog by 2000 ms.
     */
    Handler mHandler = new Handler();
    WaterSettings mWaterSettings;
    SharedPreferences sharedPreferencesWater;
    Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for preference access, resource strings and the PendingIntent lookups below.
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_water_alert;
    }

    @Override
    protected void init() {
        // May yield null, which initComplete checks before restoring the radio state.
        mWaterSettings = PreferenceController.getInstance(mContext).getWaterAlarm();
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this,view);
    }

    @Override
    protected void initComplete() {

        // Only the Sunday and Monday flags decide the mode: both on means all day, Monday alone
        // means days of week, and neither means never. For example, saving days_of_week writes
        // Sunday false and Monday true, so reloading checks mRadioDaysOfWeek. Sunday on with
        // Monday off checks no button.
        if (mWaterSettings != null) {
            boolean sunday = mWaterSettings.isEnabledSunday();
            boolean monday = mWaterSettings.isEnabledMonday();

            mRadioAllDay.setChecked(sunday && monday);

            if (sunday && monday)
                mRadioAllDay.setButtonDrawable(R.drawable.ic_radio_selected);

            mRadioDaysOfWeek.setChecked(!sunday && monday);

            if (!sunday && monday)
                mRadioDaysOfWeek.setButtonDrawable(R.drawable.ic_radio_selected);

            mRadioNever.setChecked(!sunday && !monday);

            if (!sunday && !monday)
                mRadioNever.setButtonDrawable(R.drawable.ic_radio_selected);
        }

        // The listener is attached after the setChecked calls above, so restoring saved state does
        // not trigger createAlarm.
        mAlarmOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                createAlarm(checkedId);
            }
        });
    }


    /**
     * all_day enables all seven days and days_of_week enables Monday to Friday. Any other id,
     * including never, leaves every flag false, yet an alarm is still scheduled.
     */
    public void createAlarm(@IdRes int checkedId) {

        try {

            WaterSettings waterSettings = new WaterSettings();
            waterSettings.setEnabledSunday(checkedId == R.id.all_day);
            waterSettings.setEnabledMonday(checkedId == R.id.all_day || checkedId == R.id.days_of_week);
            waterSettings.setEnabledTuesday(checkedId == R.id.all_day || checkedId == R.id.days_of_week);
            waterSettings.setEnabledWendnesday(checkedId == R.id.all_day || checkedId == R.id.days_of_week);
            waterSettings.setEnabledThrusday(checkedId == R.id.all_day || checkedId == R.id.days_of_week);
            waterSettings.setEnabledFriday(checkedId == R.id.all_day || checkedId == R.id.days_of_week);
            waterSettings.setEnabledSaturday(checkedId == R.id.all_day);

            // Saved before scheduling, so the first broadcast can already see the new flags.
            PreferenceController.getInstance(mContext).setWaterAlarm(waterSettings);

            createNotification();

            // The progress indicator stays up until the posted runnable dismisses it 2000 ms later
            // and shows the success dialog.
            showProgress(null, null);
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    dismissProgress();
                    ToastConfirmationDialog(
                            mContext.getResources().getString(R.string.water_reminder),
                            mContext.getResources().getString(R.string.water_reminder_message_ok)
                    );
                }

            }, 2000);


        } catch (final Throwable ex) {

            // A failure while saving or scheduling shows the error dialog after the same 2000 ms
            // delay and reports the Throwable to Bugsnag with INFO severity.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    dismissProgress();
                    ToastConfirmationDialog(
                            mContext.getResources().getString(R.string.water_reminder),
                            mContext.getResources().getString(R.string.water_reminder_message_error)
                    );
                    Bugsnag.notify(ex, Severity.INFO);
                }

            }, 2000);

        }
        // Runs on both paths right after the runnable is posted, so the delayed dialog executes
        // after finish has been requested.
        getActivity().finish();
    }


    /**
     * Schedules a repeating broadcast every 30 minutes (AlarmManager.INTERVAL_HALF_HOUR), starting
     * at today's 12:00:00. If noon has already passed, the first trigger time is in the past.
     */
    public void createNotification() throws Exception {
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        Intent alertIntent = new Intent("br.com.lorravex.receivers.water");

        // Request code 0 with the same action string identifies the same PendingIntent each time,
        // so cancel and setRepeating act on one alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, alertIntent, 0);

        // Cancel the previously scheduled alarm, if there is one
        boolean alarmUp = (PendingIntent.getBroadcast(mContext, 0, alertIntent, PendingIntent.FLAG_NO_CREATE) != null);

        if (alarmUp)
            alarmManager.cancel(pendingIntent);

        // Only hour, minute and second are reset, so the current millisecond carries into the
        // trigger time. Triggers then land at 12:00, 12:30, 13:00 and so on; the receiver decides
        // which of them notify.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_HALF_HOUR, pendingIntent);

    }


}

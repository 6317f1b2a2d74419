/*
 * Lets the user pick a heart-rate monitoring window and interval and send them to the band. The
 * start and stop buttons open an hour picker, and the interval button opens a list of minute
 * options. Each choice is stored in mStartHour, mFinishHour or mInterval and shown in its label.
 * Saving builds an SmaHeartRateSettings from those three fields, writes it through the shared
 * SmaManager and stores it in preferences. Two seconds later it closes the progress dialog, shows
 * a toast and finishes the activity.
 */
package br.com.lorravex.ui.HeartRate;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorravex.R;
import br.com.lorravex.dialogs.HRSettingsTimeDialogCallback;
import br.com.lorravex.dialogs.HRSettingsTimeDialogPlus;
import br.com.lorravex.dialogs.TextOptionDialogPlusUtil;
import br.com.lorravex.dialogs.TextOptionUtilCallback;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.utils.DateUtil;
import br.com.lorravex.utils.ProgressDialogUtil;
import br.com.lorravex.utils.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.entity.SmaHeartRateSettings;

public class HeartRateSettingsFragment extends BaseFragment {

    Context mContext;
    DateUtil dateUtil;

    SmaManager mSmaManager;
    ProgressDialogUtil mProgressDialog;
    /**
     * Runs the delayed close after a save; what is still waiting is dropped in onDestroy.
     */
    Handler mHandler = new Handler();

    /**
     * Both hours start at 0, so saving without picking one sends 0 for that end of the window.
     */
    int mStartHour = 0;
    int mFinishHour = 0;
    /**
     * Holds the chosen option text unchanged. Save parses it with Integer.parseInt, so each entry
     * of list_monitor_minute must be a plain integer.
     */
    String mInterval = "";

    @BindView(R.id.btn_start_monitor)
    RelativeLayout mBtnStartMonitor;

    @BindView(R.id.btn_stop_monitor)
    RelativeLayout mBtnStopMonitor;

    @BindView(R.id.btn_monitor_minute)
    RelativeLayout mBtnMonitorMinutes;

    @BindView(R.id.tx_start_monitor)
    TextView mStartMonitor;

    @BindView(R.id.tx_stop_monitor)
    TextView mStopMonitor;

    @BindView(R.id.tx_monitor_interval)
    TextView mMonitorInterval;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_heart_rate_settings;
    }

    @Override
    protected void init() {
        dateUtil = DateUtil.getInstance();
        mSmaManager = SmaManager.getInstance();
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initComplete() {
        // Used only by the save action, to show progress during the delayed close.
        mProgressDialog = new ProgressDialogUtil();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.btn_monitor_minute)
    void openInterval() {
        TextOptionDialogPlusUtil.Builder dialog = new TextOptionDialogPlusUtil.Builder(
                mContext,
                mContext.getResources().getString(R.string.time_interval),
                mContext.getResources().getStringArray(R.array.list_monitor_minute));

        dialog.setTextOptionUtilCallback(new TextOptionUtilCallback() {
            @Override
            public void onClickListner(CharSequence text) {
                // The chosen interval is shown here and sent on save.
                mInterval = text.toString();
                mMonitorInterval.setText(mInterval + " min");
            }
        });

        dialog.show();
    }

    @OnClick({R.id.btn_start_monitor, R.id.btn_stop_monitor})
    void openDateMonitor(View v) {

        String title = "";

        // This only picks the dialog title; the callback checks the same view id again to decide
        // which field gets the hour.
        switch (v.getId()) {
            case R.id.btn_start_monitor:
                title = mContext.getResources().getString(R.string.start_monitor);
                break;

            case R.id.btn_stop_monitor:
                title = mContext.getResources().getString(R.string.stop_monitor);
                break;
        }

        HRSettingsTimeDialogPlus dialog = new HRSettingsTimeDialogPlus(mContext, title);
        dialog.setHRSettingsTimeDialogCallback(new HRSettingsTimeDialogCallback() {
            @Override
            public void onClickListner(int hour) {
                // The callback captures v, so the returned hour reaches the right field. For
                // example, picking 7 after tapping start sets mStartHour to 7 and shows 07:00.
                if(v.getId() == R.id.btn_start_monitor) {
                    mStartHour = hour;
                    mStartMonitor.setText(String.format("%02d", hour) + ":00");
                } else {
                    mFinishHour = hour;
                    mStopMonitor.setText(String.format("%02d", hour) + ":00");
                }
            }
        });

        dialog.show();
    }


    @OnClick(R.id.btn_save_heart_rate)
    public void saveHeartRateSettings() {

        // If any step throws, such as parseInt on a non-numeric interval, the catch below ends the
        // method and the delayed close is never posted.
        try {

            // Started first so that it stays visible through the two-second wait below.
            mProgressDialog.startProgress(mContext, null, mContext.getResources().getString(R.string.progress_waiting));

            SmaHeartRateSettings heartRateSettings = new SmaHeartRateSettings();
            heartRateSettings.setStart(mStartHour);
            heartRateSettings.setEnd(mFinishHour);
            // The interval chosen in the dialog, or 1 when none was chosen.
            heartRateSettings.setInterval(mInterval.isEmpty() ? 1 : Integer.parseInt(mInterval));
            // Send the heart rate settings to the band
            mSmaManager.write((byte) 2, (byte) 68, heartRateSettings);
            // Saved right after write returns; nothing here checks whether the band accepted the
            // settings.
            PreferenceController.getInstance(mContext).setHeartRateSettings(heartRateSettings);

            // The 2000 ms delay is fixed and does not wait for any reply from the band.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressDialog.dismissProgress();
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.heart_rate_settings_saved), Toast.LENGTH_SHORT);
                    // Closes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
            }, 2000);
        }
        catch(Throwable ex) {

        }

    }


}

/*
 * Settings tab fragment for a paired watch. It shows the watch's name, model, image and battery,
 * lets the user edit the step goal and toggle the feed, and opens the other settings screens. In
 * init it registers a watch-change broadcast receiver and an SmaManager callback; both are removed
 * again in onDestroy. Callback results arrive on a library thread and are posted through mHandler,
 * so views change only inside those runnables. The openGoalDialog flag set by clickSetGoalItem
 * decides whether onReadGoal opens the goal dialog or just syncs the stored goal. onAttach must
 * run before init, since init uses mContext and mActivity.
 */
package br.com.lorravex.ui.Home;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorravex.Application;
import br.com.lorravex.R;
import br.com.lorravex.callbacks.OnAlertClickListener;
import br.com.lorravex.dialogs.GoalsDialogPlusUtil;
import br.com.lorravex.dialogs.GoalsDialogPlusUtilCallback;
import br.com.lorravex.dialogs.SimpleDialogPlusUtil;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.AboutApp.AboutAppActivity;
import br.com.lorravex.ui.Alarm.AlarmActivity;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.ui.Bluetooth.FindBluetoothActivity;
import br.com.lorravex.ui.Help.HelpActivity;
import br.com.lorravex.ui.Help.SmartWatchFeaturesActivity;
import br.com.lorravex.ui.Help.UserGuideActivity;
import br.com.lorravex.ui.Notification.ApplicationsInfoActivity;
import br.com.lorravex.ui.Sedentarism.SedentarismActivity;
import br.com.lorravex.ui.TideBoard.TideBoardActivity;
import br.com.lorravex.ui.Tutorial.TutorialPartTwo;
import br.com.lorravex.ui.Watch.ChooseWatchActivity;
import br.com.lorravex.ui.Watch.FindMyWatchActivity;
import br.com.lorravex.ui.Water.WaterAlertActivity;
import br.com.lorravex.utils.ProgressDialogUtil;
import br.com.lorravex.utils.RequestPermissionUtil;
import br.com.lorravex.utils.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bestmafen.smablelib.component.SimpleSmaCallback;
import com.bestmafen.smablelib.component.SmaManager;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

public class SettingsTabLayout extends BaseFragment {

    @BindView(R.id.btn_connect) LinearLayout btnConnect;
    @BindView(R.id.btn_help) LinearLayout btnHelp;
    @BindView(R.id.btn_find_my_watch) LinearLayout btnFindMyWatch;
    @BindView(R.id.btn_sedentarism) LinearLayout btnSedentarism;
    @BindView(R.id.btn_tide_board) LinearLayout btnTideBoard;
    @BindView(R.id.btn_smartwatch_features) LinearLayout btnSmartWatchFeature;

    /**
     * Written only by the onReadBattery callback, through mHandler.
     */
    @BindView(R.id.tv_battery_perc) TextView mBatteryPerc;
    /**
     * Shows the current step goal; it changes after a confirmed goal dialog or a silent sync in
     * onReadGoal.
     */
    @BindView(R.id.btn_select_steps) TextView tvBtnSteps;

    @BindView(R.id.tv_email) TextView tvModelBand;
    @BindView(R.id.iv_watch) ImageView mIvWatch;
    @BindView(R.id.tv_name) TextView tvNameBand;
    @BindView(R.id.swt_enabled_feed) Switch mSwitchFeed;

    @BindView(R.id.row_alarm) LinearLayout rowAlarm;

    /**
     * Set in onAttach by casting the context, so this fragment can only be hosted by HomeActivity.
     */
    HomeActivity mActivity;

    Context mContext;
    /**
     * Static slot read by getInstance, overwritten in onAttach and cleared in onDestroy only when
     * it still points at this fragment.
     */
    static SettingsTabLayout instance;
    SmaManager mSmaManager;
    SimpleSmaCallback mSmaCallback, mSimpleSmaCallback;
    UserSettings mUserSettings;
    /**
     * Shared between clickSetGoalItem, which sets it, and the onReadGoal callback, which reads it
     * later to choose its branch.
     */
    boolean openGoalDialog;
    /**
     * Created in init; callbacks post here so that view updates run on the thread that ran init
     * rather than on the caller's thread.
     */
    Handler mHandler;
    /**
     * One progress dialog helper shared by the goal and unbind flows; each flow dismisses it on
     * every path it ends on.
     */
    ProgressDialogUtil mProgress = new ProgressDialogUtil();

    /**
     * Lazily created single fragment shared by all callers; it is not a thread-safe singleton. The
     * fragment attached last takes its place, and a destroyed one gives it up.
     */
    public static SettingsTabLayout getInstance(){
        if (instance == null)
            instance = new SettingsTabLayout();

        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

        // Throws ClassCastException if the host is not a HomeActivity.
        mActivity = (HomeActivity) context;
        // Makes the attached fragment the one getInstance returns, even if getInstance had built a
        // different one.
        instance = this;

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.tablayout_pager_settings;
    }

    @Override
    protected void init() {

        // Registered on the activity rather than the fragment; the matching unregisterReceiver
        // call is in onDestroy.
        mActivity.registerReceiver(receiver, intentFilter);
        mUserSettings = PreferenceController.getInstance(mContext).getUserSettings();
        mHandler = new Handler();
        // addSmaCallback returns the manager, so mSmaManager is assigned and the callback is
        // stored in mSimpleSmaCallback at once; that stored reference is what onDestroy passes to
        // removeSmaCallback.
        mSmaManager = SmaManager.getInstance().
                addSmaCallback(mSimpleSmaCallback = new SimpleSmaCallback() {

                    // Formats the percent into the battery_value resource, so a percent of 75 is
                    // inserted into that template; the context check skips the update when the
                    // fragment is no longer attached.
                    @Override public void onReadBattery(int percent) {
                        mHandler.post(new Runnable() {
                            @Override public void run() {
                                if(getContext() !=null)
                                    mBatteryPerc.setText(String.format(getContext().getResources().getString(R.string.battery_value),percent));
                            }
                        });
                    }

                    // The context is checked before posting, not inside the posted runnable, so
                    // the runnable still runs if the fragment detaches in between.
                    @Override public void onReadGoal(int goal) {

                        if(getContext() != null) {

                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // True only after a tap on the goals button: the watch's goal
                                    // pre-fills an editable dialog. False for a null-view call:
                                    // the watch value is taken as the goal directly.
                                    if (openGoalDialog) {
                                        mProgress.dismissProgress();
                                        GoalsDialogPlusUtil dialog = new GoalsDialogPlusUtil(mContext);
                                        dialog.setValue(goal);

                                        dialog.setGoalsDialogPlusUtilCallback(new GoalsDialogPlusUtilCallback() {
                                            @Override
                                            public void onClickListner(CharSequence response) {
                                                // When the manager is not logged in the dialog's
                                                // answer is dropped: nothing is saved, written or
                                                // shown.
                                                if (Application.getSmaManager().isLoggedIn()) {
                                                    mProgress.startProgress(mContext.getApplicationContext(), null,
                                                            StringUtils.capitalize(mContext.getResources().getString(R.string.processing)));

                                                    // Settings are reloaded before the change, so fields
                                                    // saved elsewhere since init are not overwritten
                                                    // with stale values.
                                                    mUserSettings = PreferenceController.getInstance(mContext).getUserSettings();
                                                    // The answer is parsed as an integer, so "8000"
                                                    // becomes a goal of 8000 here and the same 8000 is
                                                    // passed to write below.
                                                    mUserSettings.setGoals(Integer.parseInt(response.toString()));
                                                    PreferenceController.getInstance(mContext).setUserSettings(mUserSettings);

                                                    ((HomeActivity) getActivity()).changeGoal();

                                                    mSmaManager.write((byte) 2,
                                                            (byte) 5, Integer.parseInt(response.toString()), 4);

                                                    tvBtnSteps.setText(response.toString());

                                                    // The toast and the dismissal of the progress dialog
                                                    // come after a fixed 2000 ms delay; no reply from
                                                    // the watch is awaited.
                                                    mHandler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastUtil.show(mContext, mContext.getResources().getString(R.string.step_goals_updated), Toast.LENGTH_SHORT);
                                                            mProgress.dismissProgress();
                                                        }
                                                    }, 2000);
                                                }
                                            }
                                        });
                                        dialog.show();
                                    } else {
                                        // Silent sync: the watch's value replaces the stored goal
                                        // and the label, and HomeActivity is told to refresh.
                                        mUserSettings = PreferenceController.getInstance(mContext).getUserSettings();
                                        mUserSettings.setGoals(goal);

                                        tvBtnSteps.setText(String.valueOf(goal));

                                        PreferenceController.getInstance(mContext).setUserSettings(mUserSettings);

                                        ((HomeActivity) getActivity()).changeGoal();
                                    }
                                }
                            });

                        }
                    }
                });

    }

    @Override
    protected void initView(View view) {

        ButterKnife.bind(this, view);

        // A watch whose parent_id is 1 hides the find-my-watch button; every other value shows it.
        btnFindMyWatch.setVisibility((PreferenceController.getInstance(mContext).getWatch().parent_id == 1) ? View.GONE : View.VISIBLE);


    }

    @Override
    protected void initComplete() {
        // Attached here, after the views are bound, so that the setChecked call in onStart can
        // reach this listener.
        mSwitchFeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                // Reloaded so that changes saved elsewhere since init are kept.
                mUserSettings = PreferenceController.getInstance(mContext).getUserSettings();
                mUserSettings.setEnabledFeed(checked);

                PreferenceController.getInstance(mContext).setUserSettings(mUserSettings);

                // Takes adapter item 2 to be the FeedTabLayout; any other type there throws
                // ClassCastException.
                FeedTabLayout feedTabLayout = (FeedTabLayout) mActivity.adapter.getItem(2);
                if(feedTabLayout.mTutorial != null)
                    feedTabLayout.mTutorial.setVisibility (!checked ? View.VISIBLE : View.GONE);

                // Feed data is fetched only when the feed is switched on; switching it off loads
                // nothing.
                if(checked) feedTabLayout.getData();
            }
        });
        // Only a parent_id of 2 shows the smartwatch features button; changewatchModel repeats
        // this rule when the watch changes.
        btnSmartWatchFeature.setVisibility((PreferenceController.getInstance(mContext).getWatch().parent_id == 2) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A Switch calls its listener only when the state actually changes, so when the stored
        // value differs from the current state this call saves the value again and updates the
        // feed tab.
        mSwitchFeed.setChecked(PreferenceController.getInstance(mContext).getUserSettings().isEnabledFeed());
        changewatchModel();
        // Uses mSmaManager, which is set in init, so init must have run before onStart.
        readBattery();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs in both onStart and onResume, so a fresh start sends the battery command twice.
        readBattery();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the exact callback that init added.
        mSmaManager.removeSmaCallback(mSimpleSmaCallback);
        mActivity.unregisterReceiver(receiver);
        // A newer fragment that has already taken the static slot keeps it.
        if (instance == this) instance = null;

    }

    public void changewatchModel(){

        // When no watch is stored, the image, labels and features button keep their current
        // values.
        if(PreferenceController.getInstance(mContext).getWatch() != null) {
            // The watch id is used as the image level, so the drawable level list on mIvWatch
            // chooses the picture.
            mIvWatch.setImageLevel(PreferenceController.getInstance(mContext).getWatch().id);
            tvNameBand.setText(PreferenceController.getInstance(mContext).getWatch().name);
            tvModelBand.setText(PreferenceController.getInstance(mContext).getWatch().model);
            btnSmartWatchFeature.setVisibility((PreferenceController.getInstance(mContext).getWatch().parent_id == 2) ? View.VISIBLE : View.GONE);

        }

    }

    @OnClick(R.id.row_help)
    public void clickHelpItem(LinearLayout linearLayout ){
        Intent intent = new Intent(mContext, HelpActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.row_coffe)
    public void clickWaterComsume(LinearLayout linearLayout ){
        startActivity(new Intent(mContext, WaterAlertActivity.class));
    }

    @OnClick(R.id.row_tide_board)
    public void clickTideBoard(LinearLayout linearLayout ){
        startActivity(new Intent(mContext, TideBoardActivity.class));
    }

    @OnClick(R.id.row_alarm)
    public void clickAlarmItem(LinearLayout linearLayout ){

        // The alarm screen opens only when isBleConnected(false) is true and HomeActivity reports
        // a second connection; without the second connection an alert offers the tutorial through
        // alertClickListener.
        if(isBleConnected(false)){
            if(((HomeActivity) getActivity()).hasSecondConnection())
                startActivity(new Intent(mContext, AlarmActivity.class));
            else
                ((HomeActivity)getActivity()).AlertDialog(null,getString(R.string.check_second_connection),getString(R.string.alert_check),
                        getString(R.string.alert_ignore),alertClickListener);
        }

    }

    @OnClick(R.id.row_sedentary_time)
    public void clickSedentarismItem(LinearLayout linearLayout ){

        // Same gate as the alarm row, leading to the sedentary settings screen.
        if(isBleConnected(false)){
            if(((HomeActivity) getActivity()).hasSecondConnection())
                startActivity(new Intent(mContext, SedentarismActivity.class));
            else
                ((HomeActivity)getActivity()).AlertDialog(null,getString(R.string.check_second_connection),getString(R.string.alert_check),
                        getString(R.string.alert_ignore),alertClickListener);
        }
    }

    @OnClick(R.id.row_app_info)
    public void clickOpenNotificationAppList(LinearLayout linearLayout ){

        // Without notification-listener access a dialog built by RequestPermissionUtil is shown;
        // the app list opens only once access is granted.
        if(!RequestPermissionUtil.getInstance().isNotificationServiceEnabled((HomeActivity) getActivity())){
            AlertDialog enableNotificationListenerAlertDialog = RequestPermissionUtil.getInstance().buildNotificationServiceAlertDialog((HomeActivity) getActivity());
            enableNotificationListenerAlertDialog.show();
        }else{
            startActivity(new Intent(mContext, ApplicationsInfoActivity.class));
        }
    }

    @OnClick(R.id.row_find_my_watch)
    public void clickFindMyWatch(LinearLayout linearLayout ){
        startActivity(new Intent(mContext, FindMyWatchActivity.class));
    }

    @OnClick(R.id.btn_goals)
    public void clickSetGoalItem(LinearLayout linearLayout ){
        // A null view only reads the goal from the watch, without opening the dialog
        openGoalDialog = (linearLayout != null);
        // Only the button tap requires a connection and shows a progress dialog; the null-view
        // path writes the command without either.
        if(openGoalDialog) {
            if(!isBleConnected(false)) return;
            mProgress.startProgress(mContext, null, mContext.getResources().getString(R.string.progress_waiting));
        }

        if(openGoalDialog){
            // Both branches end in the same write (2, 98); the tap path also requires a second
            // connection before sending it.
            if(((HomeActivity) getActivity()).hasSecondConnection())
                mSmaManager.write((byte) 2, (byte) 98);
            else {
                // No command is sent on this path, so the progress dialog started above is closed
                // here; otherwise it would stay open.
                if(mProgress != null)
                    mProgress.dismissProgress();

                ((HomeActivity) getActivity()).AlertDialog(null, getString(R.string.check_second_connection),
                        getString(R.string.alert_check),
                        getString(R.string.alert_ignore), alertClickListener);
            }
        }else{
            mSmaManager.write((byte) 2, (byte) 98);
        }
    }

    @OnClick(R.id.btn_connect)
    public void clickConnectmItem(LinearLayout linearLayout ){
        // Opens the Bluetooth search screen only when not connected, passing ID_REPAIR_SCREEN
        // false.
        if(!isBleConnected(true)){
            Intent mIntent = new Intent(mContext, FindBluetoothActivity.class);
            mIntent.putExtra("ID_REPAIR_SCREEN", false);
            startActivity(mIntent);
        }
    }

    @OnClick(R.id.btn_smartwatch_features)
    public void clickSmartWatchFeatureItem(LinearLayout linearLayout ){
        startActivity(new Intent(mContext, SmartWatchFeaturesActivity.class));
    }

    @OnClick(R.id.row_change_watch)
    public void clickChangeModel(){
        android.support.v7.app.AlertDialog mDialog = null;

        // A bonded watch needs confirmation first; when not bonded, the picker opens directly.
        if(SmaManager.getInstance().isBond()){
            boolean test = false;
            if(!test){
               mDialog = new android.support.v7.app.AlertDialog.Builder(mContext)
                        .setMessage(getString(R.string.confirm_unbind))
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The bond is dropped and the toolbar icon reset only when logged
                                // in, but the watch picker opens in either case after
                                // confirmation.
                                if (SmaManager.getInstance().isLoggedIn()) {

                                    SmaManager.getInstance().bind(false);
                                    // BooleanUtils.toInteger(false) is 0, so the Bluetooth button
                                    // shows image level 0.
                                    mActivity.btnBluetooth.setImageLevel(BooleanUtils.toInteger(false));
                                }

                                startActivity(new Intent(mContext, ChooseWatchActivity.class));

                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
            }
            mDialog.show();
        }
        else
        {
            startActivity(new Intent(mContext, ChooseWatchActivity.class));
        }

    }

    @OnClick(R.id.row_unbind)
    public void unbind(){

        // Unbinding needs a connection and a bonded watch; in any other state the tap does
        // nothing.
        if(isBleConnected(false)){
            try {

                android.support.v7.app.AlertDialog mDialog = null;

                if (SmaManager.getInstance().isBond()) {
                    boolean test = false;
                    if (!test) {
                        mDialog = new android.support.v7.app.AlertDialog.Builder(mContext)
                                .setMessage(getString(R.string.confirm_unbind))
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // After bind(false) the fragment waits a fixed 3000 ms,
                                        // then shows the success dialog, sets the Bluetooth icon
                                        // to level 0 and closes the progress dialog.
                                        mProgress.startProgress(mContext, null, mContext.getResources().getString(R.string.progress_waiting));
                                        SmaManager.getInstance().bind(false);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                successMessage(mContext.getResources().getString(R.string.completed),
                                                        mContext.getResources().getString(R.string.device_disconected_message));
                                                mActivity.btnBluetooth.setImageLevel(BooleanUtils.toInteger(false));
                                                mProgress.dismissProgress();
                                            }
                                        }, 3000);
                                    }
                                })
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create();
                    }
                    mDialog.show();
                }
            } catch (Throwable mError) {
                // Any Throwable while the dialog is built or shown is absorbed here, and only the
                // progress dialog is dismissed.
                mProgress.dismissProgress();
            }
        }

    }

    @OnClick(R.id.row_about_app)
    public void openApplicationFeature(){
        getActivity().startActivity(new Intent(mContext, AboutAppActivity.class));
    }

    @OnClick(R.id.row_user_guide)
    public void openUserGuide(){
        Intent intent = new Intent(mContext, UserGuideActivity.class);
        // Passes the stored watch's parent_id so the guide screen receives the watch family under
        // this extra key.
        intent.putExtra("br.com.lorravex.watch.family", PreferenceController.getInstance(getContext()).getWatch().parent_id);
        startActivity(intent);
    }

    /**
     * Sends the call and message notification flags held in mUserSettings, which may be older than
     * the stored preferences; nothing is sent unless the shared manager is logged in.
     */
    public void enableNotification(){

        if(Application.getSmaManager().isLoggedIn()) {
            mSmaManager.write((byte)2, (byte)38, mUserSettings.isEnabledNotificationCall());
            mSmaManager.write((byte)2, (byte)39, mUserSettings.isEnabledNotificationMessage());
        }

    }

    /**
     * Shared by the alarm, sedentary and goal flows: the positive button opens TutorialPartTwo and
     * both buttons dismiss the alert.
     */
    OnAlertClickListener alertClickListener = new OnAlertClickListener() {
        @Override
        public void onPositiveButtonClick(DialogInterface dialog, int which) {
            startActivity(new Intent(getContext(), TutorialPartTwo.class));
            dialog.dismiss();
        }

        @Override
        public void onNegativeButtonClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /**
     * Shows a one-button dialog whose ok_understand button only dismisses it; the unbind flow uses
     * it once the delay ends.
     */
    public void successMessage(String title, String message) {

        SimpleDialogPlusUtil simpleDialog = new SimpleDialogPlusUtil(getContext(), title, message, null, null);
        simpleDialog.setPositiveButton(mContext.getResources().getString(R.string.ok_understand), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        simpleDialog.show();

    }

    /**
     * Sends a fixed two-byte command; the battery label is changed only by onReadBattery, never
     * here.
     */
    private void readBattery(){
        mSmaManager.write((byte)2, (byte)8);
    }

    /**
     * The receiver gets the watch-change broadcast and refreshes the watch labels.
     */
    IntentFilter intentFilter = new IntentFilter("br.com.lorravex.watch.change_watch");

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The action is compared without regard to case; on a match the image, labels and
            // features button are refreshed from the stored watch.
            if (intent.getAction().equalsIgnoreCase("br.com.lorravex.watch.change_watch")) {

                changewatchModel();

            }

        }
    };
}

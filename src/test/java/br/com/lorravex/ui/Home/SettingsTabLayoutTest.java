package br.com.lorravex.ui.Home;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Alarm.AlarmActivity;
import br.com.lorravex.ui.Bluetooth.FindBluetoothActivity;
import br.com.lorravex.ui.Help.HelpActivity;
import br.com.lorravex.ui.Help.UserGuideActivity;
import br.com.lorravex.ui.Notification.ApplicationsInfoActivity;
import br.com.lorravex.ui.Tutorial.TutorialPartTwo;
import br.com.lorravex.ui.Water.WaterAlertActivity;
import br.com.lorravex.ui.Watch.ChooseWatchActivity;

import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.component.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of the settings tab: the watch rows, the feed switch and the rows that open
 * other screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabLayoutTest {

    private Application app;
    private HomeActivity home;
    private SettingsTabLayout settings;

    @Before
    public void setUp() {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
        TestApp.signIn();
    }

    private void open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        settings = SettingsTabLayout.getInstance();
    }

    @Test
    public void batteryAndStepGoalComeFromTheWatchAndTheNewGoalGoesBackAndHome() {
        // The battery is set on the watch before it connects, so the tab reads 57% on open.
        StandInWatch.get().setBattery(57);
        TestApp.connectWatch(true);
        open();
        assertEquals("57%", settings.mBatteryPerc.getText().toString());

        click(R.id.btn_goals);
        // The goal dialog opens over the screen with the watch's goal; the 8th value is 8000.
        ((NumberPicker) home.findViewById(R.id.np_set_goals)).setValue(7);
        home.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The new goal must reach the watch, the stored settings, this tab and the home tab.
        assertEquals(8000, StandInWatch.get().getGoal());
        assertEquals(8000, (int) PreferenceController.getInstance(app).getUserSettings().getGoals());
        assertEquals("8000", settings.tvBtnSteps.getText().toString());
        assertEquals("Meta: 8000", HomeTabLayout.getInstance().mGoals.getText().toString());
    }

    @Test
    public void unbindAndChangeWatchAskFirst() {
        TestApp.connectWatch(true);
        open();

        click(R.id.btn_unbind);
        confirm();
        // The looper clock is advanced 3 seconds so work delayed by the unbind runs before the
        // bond is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(SmaManager.getInstance().isBond());
        assertEquals(0, home.btnBluetooth.getDrawable().getLevel());

        // The watch is connected again, because the change-watch row acts on a bound watch.
        TestApp.connectWatch(true);
        click(R.id.btn_trocar_modelo);
        confirm();
        assertFalse(SmaManager.getInstance().isLoggedIn());
        assertEquals(ChooseWatchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedSwitchShowsOrLoadsTheFeedAndKeepsNewerSettings() {
        open();
        FeedTabLayout feed = FeedTabLayout.getInstance();
        // A beach chosen after the tab started is not lost when the switch is flipped.
        br.com.lorravex.models.UserSettings newer = PreferenceController.getInstance(app).getUserSettings();
        newer.setBeach("Praia da Joaquina");
        PreferenceController.getInstance(app).setUserSettings(newer);

        // Turning the switch off must keep settings stored after the tab started. That is why the
        // beach is checked below.
        settings.mSwitchFeed.setChecked(false);
        assertEquals(View.VISIBLE, feed.mTutorial.getVisibility());
        assertFalse(PreferenceController.getInstance(app).getUserSettings().isEnabledFeed());
        assertEquals("Praia da Joaquina", PreferenceController.getInstance(app).getUserSettings().getBeach());

        // The adapter is cleared, so the wait below passes only when switching on loads the feed
        // again.
        feed.mRecyclerView.setAdapter(null);
        settings.mSwitchFeed.setChecked(true);
        assertEquals(View.GONE, feed.mTutorial.getVisibility());
        TestApp.waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return FeedTabLayout.getInstance().mRecyclerView.getAdapter() != null;
            }
        });
    }

    @Test
    public void rowsOpenTheirScreensWithTheirGates() {
        open();
        assertEquals(HelpActivity.class.getName(), clickAndOpen(R.id.btn_help).getComponent().getClassName());
        assertEquals(WaterAlertActivity.class.getName(), clickAndOpen(R.id.btn_water_consume).getComponent().getClassName());
        Intent guide = clickAndOpen(R.id.btn_user_guide);
        assertEquals(UserGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The defaults passed to getIntExtra and getBooleanExtra differ from the expected values,
        // so each extra must really be set.
        assertEquals(2, guide.getIntExtra("br.com.lorravex.watch.family", 0));
        Intent connect = clickAndOpen(R.id.btn_connect);
        assertEquals(FindBluetoothActivity.class.getName(), connect.getComponent().getClassName());
        assertFalse(connect.getBooleanExtra("ID_REPAIR_SCREEN", true));

        // Without a watch the alarms say it is not connected.
        assertNull(clickAndOpen(R.id.row_alarm));
        assertEquals(app.getString(R.string.watch_not_connected), ShadowToast.getTextOfLatestToast());

        // Without notification access the app list asks for it.
        click(R.id.row_notification);
        // This prompt is a framework AlertDialog, not the support one that confirm() casts to.
        android.app.AlertDialog access = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        access.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Notification access is granted by listing this component in the secure setting. The row
        // then opens the app list.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/br.com.lorravex.ui.services.NotificationListenerRefactored");
        assertEquals(ApplicationsInfoActivity.class.getName(), clickAndOpen(R.id.row_notification).getComponent().getClassName());

        // A watch paired only over BLE is offered the second-connection tutorial.
        TestApp.connectWatch(false);
        click(R.id.row_alarm);
        // Confirming the tutorial offer must start TutorialPartTwo.
        confirm();
        assertEquals(TutorialPartTwo.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        TestApp.connectWatch(true);
        assertEquals(AlarmActivity.class.getName(), clickAndOpen(R.id.row_alarm).getComponent().getClassName());
    }

    @Test
    public void watchChangeBroadcastRefreshesTheWatchShown() {
        open();
        br.com.lorravex.models.WatchModel watch = PreferenceController.getInstance(app).getWatch();
        // The stored watch id is shown as the level of the watch image. The broadcast makes the
        // tab read it again.
        watch.id = 2;
        PreferenceController.getInstance(app).setWatch(watch);

        app.sendBroadcast(new Intent("br.com.lorravex.watch.change_watch"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, settings.mIvWatch.getDrawable().getLevel());
    }

    /**
     * Views are looked up in this tab only, and the looper is idled so posted click work runs.
     */
    private void click(int id) {
        settings.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent clickAndOpen(int id) {
        click(id);
        return shadowOf(app).getNextStartedActivity();
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

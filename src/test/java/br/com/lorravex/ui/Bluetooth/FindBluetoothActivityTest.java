package br.com.lorravex.ui.Bluetooth;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.extra.Constant;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Home.HomeActivity;
import br.com.lorravex.ui.SplashScreem.SplashScreenActivity;

import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.component.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Covers pairing from the scan list through to the next app start, and the status shown when a
 * scan finds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FindBluetoothActivityTest {

    private Application app;
    private StandInWatch watch;

    @Before
    public void setUp() {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
        watch = StandInWatch.get();
    }

    @Test
    public void theFoundWatchIsBoundLoggedInGivenTheSettingsAndHomeOpensFromNowOn() {
        // The user must be signed in and still on the first access, because the login handling
        // clears that flag.
        storeUserOnFirstAccess();
        // As the watch chooser opens it.
        Intent intent = new Intent(app, FindBluetoothActivity.class).putExtra("CAME_FROM_CHOOSE_MODEL", true);
        FindBluetoothActivity activity = Robolectric.buildActivity(FindBluetoothActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.lv_devices);
        assertEquals(watch.getName(), list.getAdapter().getItem(0));

        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SmaManager.getInstance().isLoggedIn());
        // The saved address is what a later start uses to reconnect.
        assertEquals(watch.getAddress(), SmaManager.getInstance().getSavedAddress());
        // Application's login handling pushed the settings and the profile.
        assertArrayEquals(new byte[] {1}, watch.getRawSetting((byte) 2, (byte) 35));
        assertTrue(watch.isEnabled((byte) 2, (byte) 39));
        assertEquals(170f, watch.getUserInfo().height, 0);
        // With the first access cleared, the next start goes to Home.
        assertFalse(PreferenceController.getInstance(app).getUserSettings().isFirstAccess());
        List<String> broadcasts = new ArrayList<>();
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            broadcasts.add(broadcast.getAction());
        }
        assertTrue(broadcasts.contains(Constant.INTENT_FILTER_CHANGE_WATCH));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The next start of the app, before the watch link is back: Home, not the chooser.
        SmaManager.getInstance().init(app);
        // SmaManager is initialised again and the splash screen is started as on a fresh start of
        // the app.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The splash screen moves on asynchronously, so this waits for Home to start instead of
        // reading the next started activity once.
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(app).getNextStartedActivity();
                return next != null && next.getComponent().getClassName().equals(HomeActivity.class.getName());
            }
        });
    }

    @Test
    public void nothingFoundInAScanPeriodOrBluetoothOffIsSaid() {
        // Out of range, the scan finds nothing.
        watch.setInRange(false);
        // As the settings tab opens it.
        Intent intent = new Intent(app, FindBluetoothActivity.class).putExtra("ID_REPAIR_SCREEN", false);
        FindBluetoothActivity activity = Robolectric.buildActivity(FindBluetoothActivity.class, intent).setup().get();
        TextView status = (TextView) activity.findViewById(R.id.tv_status);
        assertEquals(app.getString(R.string.searching_watch), status.getText().toString());

        // Ten seconds of looper time outlasts the scan period, after which the status turns to "no
        // watch found".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(app.getString(R.string.no_watch_found), status.getText().toString());

        watch.setInRange(true);
        // The watch is back in range but Bluetooth is off. The status asks to enable Bluetooth and
        // no device is listed.
        watch.setBluetoothEnabled(false);
        activity.findViewById(R.id.btn_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.enabled_bluetooth), status.getText().toString());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_devices)).getAdapter().getCount());
    }

    /** A signed-in user still on the first access, as sign-in stores it. */
    private void storeUserOnFirstAccess() {
        TestApp.signIn();
        PreferenceController.getInstance(app).setUserSettings(new UserSettings());
    }
}

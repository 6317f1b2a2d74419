package br.com.lorravex.ui.Water;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.models.WaterSettings;
import br.com.lorravex.presenters.PreferenceController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WaterAlertActivityTest {

    /**
     * Captured before any test, since at() replaces the process-wide default zone; tearDown puts
     * it back for the next test.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void aChosenOptionIsStoredAndTheRepeatingReminderIsSet() {
        WaterAlertActivity activity = choose(R.id.days_of_week);

        WaterSettings stored = PreferenceController.getInstance(app).getWaterAlarm();
        assertTrue(stored.isEnabledMonday() && stored.isEnabledWendnesday() && stored.isEnabledFriday());
        assertFalse(stored.isEnabledSaturday() || stored.isEnabledSunday());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // A repeat every 30 minutes, 1,800,000 ms.
        assertEquals(30 * 60 * 1000, alarm.interval);
        assertEquals("br.com.lorravex.receivers.water", shadowOf(alarm.operation).getSavedIntent().getAction());
        assertTrue(activity.isFinishing());

        // Advances the main looper clock by 2 s, so work posted with a delay of up to 2 s runs
        // before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(app.getString(R.string.water_reminder) + "\n" + app.getString(R.string.water_reminder_message_ok),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFiredReminderPostsTheDrinkWaterNotificationThatOpensTheWaterScreen() {
        choose(R.id.all_day);
        // Saturday 12:05 does not fire for the days_of_week choice, but it still fires for
        // all_day.
        at(Calendar.SATURDAY, 12, 5);

        deliver(shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent());

        List<Notification> posted = notifications().getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(app.getString(R.string.drink_water), notification.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WaterAlertActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void theReminderShowsOnlyInTheFirstTenMinutesOfAnEvenHourOnAChosenDay() {
        choose(R.id.days_of_week);

        assertTrue(firesAt(Calendar.MONDAY, 8, 0));
        assertTrue(firesAt(Calendar.FRIDAY, 22, 9));
        assertFalse(firesAt(Calendar.MONDAY, 12, 10));
        assertFalse(firesAt(Calendar.MONDAY, 13, 5));
        // 6:05 is an even hour within its first ten minutes, yet it does not fire, so the window
        // starts later than 6.
        assertFalse(firesAt(Calendar.MONDAY, 6, 5));
        assertFalse(firesAt(Calendar.SATURDAY, 12, 5));
        assertFalse(firesAt(Calendar.SUNDAY, 12, 5));
    }

    private WaterAlertActivity choose(int option) {
        WaterAlertActivity activity = Robolectric.buildActivity(WaterAlertActivity.class,
                new Intent(app, WaterAlertActivity.class)).setup().get();
        activity.findViewById(option).performClick();
        return activity;
    }

    private boolean firesAt(int day, int hour, int minute) {
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        at(day, hour, minute);
        deliver(new Intent("br.com.lorravex.receivers.water"));
        return notifications().getAllNotifications().size() == 1;
    }

    /** Delivers to the receiver the manifest declares, as the system does (the host does not). */
    private void deliver(Intent intent) {
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Fails unless exactly one receiver is declared for the action.
        assertEquals(1, receivers.size());
        try {
            ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Moves the local clock, as the receiver reads it, to this day and time (30 s past). */
    private static void at(int day, int hour, int minute) {
        long now = System.currentTimeMillis();
        Calendar target = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        target.setTimeInMillis(now);
        target.set(Calendar.DAY_OF_WEEK, day);
        target.set(Calendar.HOUR_OF_DAY, hour);
        target.set(Calendar.MINUTE, minute);
        // 30 s past leaves half a minute before the local minute changes while the test runs.
        target.set(Calendar.SECOND, 30);
        // The offset is target minus now. With now Monday 10:00:00 GMT and target Monday 12:05:30,
        // it is 7,530,000 ms. Setting DAY_OF_WEEK stays in the current week, so the offset lies
        // within about ±7 days, 604,800,000 ms, which fits the int.
        TimeZone.setDefault(new SimpleTimeZone((int) (target.getTimeInMillis() - now), "test"));
    }

    private org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}

package br.com.lorravex.ui.Sedentarism;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.models.WatchModel;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.presenters.WatchModelController;

import com.bestmafen.easeblelib.entity.EaseDevice;
import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.component.StandInWatch;
import com.bestmafen.smablelib.entity.SmaSedentarinessSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SedentarismActivityTest {

    @Before
    public void setUp() {
        TestApp.reset();
        Application app = RuntimeEnvironment.getApplication();
        // The screen reads the stored watch model, so the first one in the list is stored before
        // it opens.
        PreferenceController.getInstance(app).setWatch(WatchModelController.getInstance(app).getWatchList().get(0));
        SmaManager.getInstance().bindWithDevice(new EaseDevice(StandInWatch.get().getName(), StandInWatch.get().getAddress()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theWatchIntervalIsCheckedAndAChosenOneIsWrittenConfirmedAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        SedentarismActivity activity = Robolectric.buildActivity(SedentarismActivity.class,
                new Intent(app, SedentarismActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The stand-in watch starts with 60 minutes.
        assertTrue(radio(activity, R.id.min_60).isChecked());
        assertFalse(radio(activity, R.id.min_30).isChecked());
        // This watch model offers no "never" option.
        assertEquals(View.GONE, radio(activity, R.id.never).getVisibility());

        radio(activity, R.id.min_120).performClick();
        SmaSedentarinessSettings written = StandInWatch.get().getSedentariness();
        // The settings written to the watch as one string: a 120-minute interval, windows 8-12 and
        // 13-22, and the two enabled flags ANDed, where 1 means both are on.
        assertEquals("120 8-12 13-22 1", written.getInterval() + " " + written.getStart1() + "-" + written.getEnd1() + " "
                + written.getStart2() + "-" + written.getEnd2() + " " + (written.getEnabled1() & written.getEnabled2()));
        assertEquals(120, PreferenceController.getInstance(app).getSedentarism().getInterval());
        // The confirmation and the close come only after a delay, so the screen is still open
        // here.
        assertFalse(activity.isFinishing());

        // Two seconds on, the toast names the chosen interval and the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(app.getString(R.string.sedentarism_message_ok, 120), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingBeforeTheCheckOfAWatchThatKeepsNoSettingsKeepsTheChoice() {
        Application app = RuntimeEnvironment.getApplication();
        WatchModel watch = PreferenceController.getInstance(app).getWatch();
        // The test treats parent_id 1 as a watch that keeps no settings.
        watch.parent_id = 1;
        PreferenceController.getInstance(app).setWatch(watch);
        ActivityController<SedentarismActivity> screen = Robolectric.buildActivity(SedentarismActivity.class,
                new Intent(app, SedentarismActivity.class)).setup();

        radio(screen.get(), R.id.min_30).performClick();
        // The screen is destroyed before the two seconds pass. The choice of 30 must still end up
        // stored.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(30, PreferenceController.getInstance(app).getSedentarism().getInterval());
    }

    private static RadioButton radio(SedentarismActivity activity, int id) {
        return (RadioButton) activity.findViewById(id);
    }
}

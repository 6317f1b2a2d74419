package br.com.lorravex.ui.Watch;

import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.presenters.WatchModelController;

import com.bestmafen.smablelib.component.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindMyWatchActivityTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void startMakesTheWatchRingWithThePulseAndStopEndsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Stores the second model of the list; the watch image level of 2 checked below follows
        // from it.
        PreferenceController.getInstance(app).setWatch(WatchModelController.getInstance(app).getWatchList().get(1));
        TestApp.connectWatch(false);
        FindMyWatchActivity activity = Robolectric.buildActivity(FindMyWatchActivity.class).setup().get();
        Button button = (Button) activity.findViewById(R.id.btn_start_radar);
        PulsatorLayout pulsator = (PulsatorLayout) activity.findViewById(R.id.pulsator);
        assertEquals(2, ((ImageView) activity.findViewById(R.id.iv_watch)).getDrawable().getLevel());

        // One click starts the ring and the pulse and turns the label to stop; the next click
        // reverses all three.
        button.performClick();
        assertTrue(StandInWatch.get().isFinding());
        assertTrue(pulsator.isStarted());
        assertEquals(app.getString(R.string.stop), button.getText().toString());

        // Runs what the first click posted to the main looper, so the stop click meets the state
        // that start left.
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        assertFalse(StandInWatch.get().isFinding());
        assertFalse(pulsator.isStarted());
        assertEquals(app.getString(R.string.start), button.getText().toString());
    }
}

package br.com.lorravex.ui.Tutorial;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.presenters.WatchModelController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric test of moving through the connection tutorial pages and closing it.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialPartTwoTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void pagesGoForwardAndBackAndTheTutorialCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // A watch must be stored before the tutorial opens.
        PreferenceController.getInstance(app).setWatch(WatchModelController.getInstance(app).getWatchList().get(0));
        TutorialPartTwo activity = Robolectric.buildActivity(TutorialPartTwo.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.tutorial_connection_pager);

        activity.findViewById(R.id.btn_start_tutorial).performClick();
        // Start moves the pager from page 0 to page 1.
        assertEquals(1, pager.getCurrentItem());

        // Idle so page 1's views exist before its close view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // TutorialPart22Fragment names its close view by this number.
        assertEquals(2131296344, R.id.btn_close_tutorial);
        activity.findViewById(R.id.btn_close_tutorial).performClick();
        // Close returns to page 0 and does not end the tutorial.
        assertEquals(0, pager.getCurrentItem());

        shadowOf(Looper.getMainLooper()).idle();
        // Back on page 0 finishes the activity.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}

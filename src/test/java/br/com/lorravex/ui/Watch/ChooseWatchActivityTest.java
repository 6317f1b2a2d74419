package br.com.lorravex.ui.Watch;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Bluetooth.FindBluetoothActivity;

import com.bestmafen.smablelib.component.SmaManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseWatchActivityTest {

    private Application app;

    @Before
    public void setUp() {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void tapStoresTheModelUnbindsTheWatchAndOpensPairing() {
        TestApp.connectWatch(false);
        // As the splash screen and sign-in open it on the first access.
        Intent intent = new Intent(app, ChooseWatchActivity.class).putExtra("br.com.lorravex.watch.family", 2);
        // setup() takes the activity through create, start and resume, so the grid adapter is
        // filled before it is read.
        ChooseWatchActivity activity = Robolectric.buildActivity(ChooseWatchActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.vp_watch_model);
        // Family 2 gives two models; the second cell, position 1, shows ic_watch_mosrab.
        assertEquals(2, grid.getAdapter().getCount());
        ImageView cell = (ImageView) grid.getAdapter().getView(1, null, grid);
        assertEquals(R.drawable.ic_watch_mosrab, shadowOf(cell.getDrawable()).getCreatedFromResId());

        // Clicks position 1 with row id 2; the stored watch id checked below is 2.
        grid.performItemClick(cell, 1, 2);

        assertEquals(2, PreferenceController.getInstance(app).getWatch().id);
        // The watch was connected before the tap, so this shows that the tap unbinds it.
        assertFalse(SmaManager.getInstance().isBond());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FindBluetoothActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("CAME_FROM_CHOOSE_MODEL", false));
        assertTrue(activity.isFinishing());
    }
}

package br.com.lorravex.ui.Help;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.ui.services.DfuService;

import com.bestmafen.smablelib.component.StandInWatch;
import com.bestmafen.smablelib.util.SmaBleUtils;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checks that the update screen hands the firmware to DfuService and finishes with 53 on success
 * or 64 on error.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateActivityTest {

    private Application app;
    private String dfuAddress;
    private ActivityController<FirmwareUpdateActivity> controller;

    @Before
    public void setUp() {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
        // The DFU service is addressed at SmaBleUtils.addressPlus1 of the watch's address, not at
        // the watch's own address.
        dfuAddress = SmaBleUtils.addressPlus1(StandInWatch.get().getAddress());
        TestApp.connectWatch(false);
        controller = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updateModeFindsTheWatchHandsTheFileToDfuAndReportsProgressAndEnd() {
        assertTrue(StandInWatch.get().isOtaMode());
        List<Intent> started = shadowOf(app).getAllStartedServices();
        // Only the last started service is checked, since others may have been started before it.
        Intent dfu = started.get(started.size() - 1);
        assertEquals(DfuService.class.getName(), dfu.getComponent().getClassName());
        assertEquals(dfuAddress, dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertEquals(R.raw.smaq2_v132, dfu.getIntExtra(DfuBaseService.EXTRA_FILE_RES_ID, 0));

        dfuEvent(DfuBaseService.BROADCAST_PROGRESS, 42);
        // Progress is shown as a percentage: 42 shows as "42%".
        assertEquals("42%", ((TextView) controller.get().findViewById(R.id.tv)).getText().toString());

        dfuEvent(DfuBaseService.BROADCAST_PROGRESS, DfuBaseService.PROGRESS_COMPLETED);
        // These result codes, 53 and 64, are the ones SmartWatchFeaturesActivity turns into its
        // done and error toasts.
        assertEquals(53, shadowOf(controller.get()).getResultCode());
        assertTrue(controller.get().isFinishing());
        controller.pause();
    }

    @Test
    public void aDfuErrorEndsTheScreenWith64() {
        dfuEvent(DfuBaseService.BROADCAST_ERROR, DfuBaseService.ERROR_DEVICE_DISCONNECTED);

        assertEquals(64, shadowOf(controller.get()).getResultCode());
        assertTrue(controller.get().isFinishing());
        controller.pause();
    }

    /** An event of the DFU service, as it broadcasts them to DfuServiceListenerHelper. */
    private void dfuEvent(String action, int data) {
        // The address extra carries the DFU address, so a listener registered for that device
        // receives the event.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(action)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, dfuAddress).putExtra(DfuBaseService.EXTRA_DATA, data));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

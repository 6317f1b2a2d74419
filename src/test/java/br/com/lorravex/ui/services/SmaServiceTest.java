package br.com.lorravex.ui.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import br.com.lorravex.TestApp;
import br.com.lorravex.extra.Constant;

import com.bestmafen.easeblelib.entity.EaseDevice;
import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.component.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class SmaServiceTest {

    private Application app;

    @Before
    public void setUp() {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void startedByTheAppItRunsInForegroundAndConnectsTheBoundWatch() {
        StandInWatch watch = StandInWatch.get();
        SmaManager.getInstance().bindWithDevice(new EaseDevice(watch.getName(), watch.getAddress()));
        // Leaves the watch bound but not logged in, so the login asserted at the end comes from
        // the service.
        SmaManager.getInstance().connect(false);

        // The start Application.onCreate made.
        Intent started = null;
        // Keeps the last matching start; if none matches, started stays null.
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (SmaService.class.getName().equals(intent.getComponent().getClassName())) started = intent;
        }
        SmaService service = Robolectric.buildService(SmaService.class, started)
                .create().startCommand(0, 1).get();
        // Runs main-looper work that the start queued before the state is read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowService shadow = shadowOf(service);
        assertFalse(shadow.isForegroundStopped());
        // 101 is the foreground notification id the service uses.
        assertEquals(101, shadow.getLastForegroundNotificationId());
        Notification notification = shadow.getLastForegroundNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Constant.MAIN_ACTION, tap.getAction());
        assertEquals("br.com.lorravex.ui.SplashScreem.SplashScreenActivity", tap.getComponent().getClassName());
        assertTrue(SmaManager.getInstance().isLoggedIn());
    }

    @Test
    public void stopActionDisconnectsAndStopsTheService() {
        StandInWatch watch = StandInWatch.get();
        SmaManager.getInstance().bindWithDevice(new EaseDevice(watch.getName(), watch.getAddress()));
        // Created but not started before the stop action arrives.
        ServiceController<SmaService> controller = Robolectric.buildService(SmaService.class).create();

        controller.withIntent(new Intent(Constant.STOP_CONNECTION_SERVICE)).startCommand(0, 2);

        // The stop action logs out the bound watch, leaves the foreground and stops the service
        // itself.
        assertFalse(SmaManager.getInstance().isLoggedIn());
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}

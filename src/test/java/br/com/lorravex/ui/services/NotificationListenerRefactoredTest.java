package br.com.lorravex.ui.services;

import android.app.Application;
import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.presenters.PreferenceController;

import com.bestmafen.easeblelib.entity.EaseDevice;
import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.component.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenerRefactoredTest {

    private ServiceController<NotificationListenerRefactored> controller;
    private NotificationListenerRefactored service;

    @Before
    public void setUp() {
        TestApp.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Only com.whatsapp may reach the watch; posts from other packages are dropped.
        PreferenceController.getInstance(app).setAppsShouldNotify(new ArrayList<>(Arrays.asList("com.whatsapp")));
        SmaManager.getInstance().bindWithDevice(new EaseDevice(StandInWatch.get().getName(), StandInWatch.get().getAddress()));
        // Runs main-looper work queued by the bind before the service is created.
        shadowOf(Looper.getMainLooper()).idle();
        // Only created, not started; the tests call onNotificationPosted directly.
        controller = Robolectric.buildService(NotificationListenerRefactored.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() {
        // Unregisters its receiver from the process-wide LocalBroadcastManager.
        controller.destroy();
    }

    @Test
    public void aNotificationFromAChosenAppReachesTheWatch() {
        post(service, "com.whatsapp", "Ana", "Olá, tudo bem?");

        // Sent once with each of the two commands (4,1) and (4,0x52), without accents.
        assertEquals("[Ana: Ola, tudo bem?, Ana: Ola, tudo bem?]", StandInWatch.get().getNotifications().toString());
    }

    @Test
    public void rejectedTextsOtherAppsRepeatsAndADisconnectedWatchAreNotSent() {
        // This comes from an allowed app, yet this title and text are not sent.
        post(service, "com.whatsapp", "Gmail", "Sincronizando…");
        post(service, "com.facebook.katana", "Bia", "Curtiu sua foto");
        assertEquals("[]", StandInWatch.get().getNotifications().toString());

        post(service, "com.whatsapp", "Ana", "Oi");
        // Posting the same text twice sends it once: one post adds two entries, so the count stays
        // 2.
        post(service, "com.whatsapp", "Ana", "Oi");
        assertEquals(2, StandInWatch.get().getNotifications().size());
        post(service, "com.whatsapp", "Ana", "Chegou?");
        // New text adds two more entries, 2 + 2 = 4.
        assertEquals(4, StandInWatch.get().getNotifications().size());

        SmaManager.getInstance().connect(false);
        // After connect(false) the watch is not connected, so nothing more is sent and the count
        // stays 4.
        post(service, "com.whatsapp", "Ana", "Vou sair");
        assertEquals(4, StandInWatch.get().getNotifications().size());
    }

    /** Posts a notification of that app as the system hands it to the listener. */
    public static void post(NotificationListenerRefactored service, String pkg, String title, String text) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setContentText(text).build();
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

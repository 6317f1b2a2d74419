package br.com.lorravex.ui.SplashScreem;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.models.User;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Account.LoginActivity;
import br.com.lorravex.ui.Home.HomeActivity;
import br.com.lorravex.ui.Watch.ChooseWatchActivity;
import br.com.lorravex.ui.services.NotificationListenerRefactored;
import br.com.lorravex.ui.services.SmaService;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.Callable;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of where the splash screen leads, by stored user, server reply and first
 * access.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
    }

    @Test
    public void firstStartScansTheAppsAndOpensSignIn() {
        // Two apps are installed, but the first-start scan is expected to pick only WhatsApp.
        install("com.whatsapp", "WhatsApp");
        install("com.example.notes", "Notas");

        Robolectric.buildActivity(SplashScreenActivity.class).setup();

        // Started services are read in the order they were started: the notification listener
        // first, then SmaService.
        assertEquals(NotificationListenerRefactored.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(SmaService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals("fonts/helvetica_normal.ttf", CalligraphyConfig.get().getFontPath());
        assertEquals(Collections.singletonList("com.whatsapp"), PreferenceController.getInstance(app).getAppsShouldNotify());
        assertEquals(LoginActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedUserIsAskedFromTheServerAndGoesHome() {
        storeUser(false);

        Robolectric.buildActivity(SplashScreenActivity.class).setup();

        // The server is asked asynchronously, so nextActivity polls instead of reading once.
        assertEquals(HomeActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals("Ana Souza", PreferenceController.getInstance(app).getUser().getName());
    }

    @Test
    public void firstAccessGoesToTheWatchChooser() {
        storeUser(true);

        Robolectric.buildActivity(SplashScreenActivity.class).setup();

        Intent next = nextActivity();
        assertEquals(ChooseWatchActivity.class.getName(), next.getComponent().getClassName());
        // 0 is the fallback, so a missing family extra fails here.
        assertEquals(2, next.getIntExtra("br.com.lorravex.watch.family", 0));
    }

    @Test
    public void expiredSessionGoesToSignIn() {
        storeUser(false);
        User user = PreferenceController.getInstance(app).getUser();
        // The server must reject this token, which sends the user back to sign in.
        user.setToken("expired");
        PreferenceController.getInstance(app).setUser(user);

        Robolectric.buildActivity(SplashScreenActivity.class).setup();

        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerOffersToTryAgain() {
        storeUser(false);
        // The API address is saved here and put back before the retry. Port 1 on the loopback
        // address makes the connection fail.
        String serverUrl = System.getProperty("br.com.lorravex.api");
        System.setProperty("br.com.lorravex.api", "http://127.0.0.1:1/");

        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The error dialog appears asynchronously, so the test waits for it.
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.try_again), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // With the real address back in place, "try again" reaches the server and goes home.
        System.setProperty("br.com.lorravex.api", serverUrl);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(HomeActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void storeUser(boolean firstAccess) {
        // Signs in and stores settings whose only varied field is the first-access flag.
        TestApp.signIn();
        UserSettings settings = new UserSettings();
        settings.setFirstAccess(firstAccess);
        PreferenceController.getInstance(app).setUserSettings(settings);
    }

    private Intent nextActivity() {
        // A one-element array lets the anonymous Callable hand back the intent, because it can
        // only capture final locals.
        final Intent[] next = new Intent[1];
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Reading the next started activity consumes it, so each poll sees a different
                // one.
                next[0] = shadowApp.getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }
}

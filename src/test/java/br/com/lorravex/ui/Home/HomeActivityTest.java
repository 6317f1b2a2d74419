package br.com.lorravex.ui.Home;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.models.User;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.models.WatchModel;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Camera.CameraActivity;
import br.com.lorravex.ui.HeartRate.HeartRateActivity;
import br.com.lorravex.ui.Sleep.SleepActivity;
import br.com.lorravex.ui.Step.SportActivity;
import br.com.lorravex.ui.TideBoard.TideBoardActivity;
import br.com.lorravex.ui.TideBoard.TideBoardBeachesActivity;

import com.bestmafen.smablelib.component.StandInWatch;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of the home screen and its home tab, with the server brief, the watch data and
 * the weather panel.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private Application app;
    private User user;
    private long midnight;

    @Before
    public void setUp() {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
        user = TestApp.signIn();
        // Today's local midnight. Every watch record is placed at an offset from it, so all of
        // them fall on today.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        midnight = today.getTimeInMillis();
    }

    @Test
    public void homeSendsTheWatchRecordsToTheServerAndShowsTheBrief() {
        StandInWatch watch = StandInWatch.get();
        // Two step records, 3000 + 2500 = 5500. That total is above the 5000 goal set below, so
        // the goal-achieved mark shows.
        watch.addSport(midnight + 60000, 3000);
        watch.addSport(midnight + 120000, 2500);
        watch.addHeartRate(midnight + 180000, 72);
        // The sleep records run from 30 to 360 minutes after midnight. That 330-minute span
        // matches the 5.5 h asserted below.
        watch.addSleep(midnight + 30 * 60000, 17, 0, 0);
        watch.addSleep(midnight + 60 * 60000, 1, 0, 0);
        watch.addSleep(midnight + 180 * 60000, 1, 5, 1);
        watch.addSleep(midnight + 300 * 60000, 1, 1, 0);
        watch.addSleep(midnight + 360 * 60000, 34, 0, 0);
        TestApp.connectWatch(true);
        UserSettings settings = PreferenceController.getInstance(app).getUserSettings();
        // The goal is stored before the home screen opens, so "Meta: 5000" is shown from the
        // start.
        settings.setGoals(5000);
        PreferenceController.getInstance(app).setUserSettings(settings);

        final HomeTabLayout home = openHome();

        waitForSteps(home, "5500");
        assertEquals("72 bpm", home.mTvHeartRate.getText().toString());
        assertEquals("261 kcal", home.mTvCalories.getText().toString());
        assertEquals("5.5 h", home.mTvSleep.getText().toString());
        assertEquals("Meta: 5000", home.mGoals.getText().toString());
        assertEquals(View.VISIBLE, home.mGoalAchieved.getVisibility());
    }

    @Test
    public void withoutAWatchHomeShowsTheServersBriefAndRefreshesIt() {
        // No watch is connected here, so the numbers come only from what sync stored on the
        // server.
        sync(1200);
        HomeTabLayout home = openHome();
        waitForSteps(home, "1200");

        // The second sync adds 900 to the 1200 stored before, so the refreshed total is 2100.
        sync(900);
        home.mRefresh.onRefresh();
        waitForSteps(home, "2100");

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.mRefresh.onRefresh();
        // An offline refresh must stop the spinner at once. The toast only appears after the main
        // looper is idled.
        assertFalse(home.mSwipeRefreshLayout.isRefreshing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Verifique a internet do seu Android e tente novamente!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weatherPanelShowsTheChosenBeachFromTheServer() {
        // Location is granted and GPS is on, and a beach with its coordinates is stored before the
        // screen opens.
        allowLocation(true);
        chooseBeach("Praia da Joaquina", -27.6289, -48.4486);

        final HomeTabLayout home = openHome();

        // The weather reply arrives asynchronously. The tide text is polled for, and then the
        // other fields are read at once.
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Enchente".equals(home.mTide.getText().toString());
            }
        });
        assertEquals("Praia da Joaquina", home.mCity.getText().toString());
        assertEquals("Ondas: 1.8", home.mWaveHeight.getText().toString());
        assertEquals("Vento: 24", home.mWindSpeed.getText().toString());
        assertEquals("Crescente", home.mMoonPeriod.getText().toString());
        assertEquals(View.VISIBLE, home.mWeatherBackground.getVisibility());
        assertEquals(View.GONE, home.mPermissionScreen.getVisibility());
    }

    @Test
    public void weatherPromptsFollowThePermissionTheGpsAndTheBeach() {
        HomeTabLayout home = openHome();
        // No location permission shows the permit prompt. Permission with GPS off shows the
        // activate prompt. Both together hide the prompt and offer the beach chooser.
        assertEquals(View.VISIBLE, home.mPermissionScreen.getVisibility());
        assertEquals(app.getString(R.string.permit), home.mLocationEnabled.getText().toString());

        allowLocation(false);
        // getWeather is called directly to run the checks again after each change.
        home.getWeather();
        assertEquals(View.VISIBLE, home.mPermissionScreen.getVisibility());
        assertEquals(app.getString(R.string.activate), home.mLocationEnabled.getText().toString());

        allowLocation(true);
        home.getWeather();
        assertEquals(View.GONE, home.mPermissionScreen.getVisibility());
        assertEquals(View.VISIBLE, home.mChooseBeachBlur.getVisibility());
        home.mChooseBeachBlur.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(TideBoardBeachesActivity.class.getName(), chooser.getComponent().getClassName());
        // The chooser is told it was opened from home.
        assertEquals("home", chooser.getStringExtra("calling"));
    }

    @Test
    public void tilesOpenTheirScreens() {
        HomeTabLayout home = openHome();
        assertEquals(SportActivity.class.getName(), clickAndOpen(home.btnSteps).getComponent().getClassName());
        assertEquals(SleepActivity.class.getName(), clickAndOpen(home.btnSleeps).getComponent().getClassName());
        assertEquals(View.VISIBLE, home.btnHeartRate.getVisibility());
        assertEquals(HeartRateActivity.class.getName(), clickAndOpen(home.btnHeartRate).getComponent().getClassName());
        assertEquals(TideBoardActivity.class.getName(), clickAndOpen(home.mPermissionScreen).getComponent().getClassName());

        // The selfie asks for the camera first, then opens it.
        home.btnSelfie.performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((HomeActivity) home.getActivity()).onRequestPermissionsResult(1, new String[0], new int[0]);
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The default is true, so this checks that the extra is present and false.
        assertFalse(camera.getBooleanExtra("CAME_FROM_BAND", true));

        // Watches of family 1 count calories instead of heart rate.
        WatchModel watch = PreferenceController.getInstance(app).getWatch();
        watch.parent_id = 1;
        PreferenceController.getInstance(app).setWatch(watch);
        // onStart is called again so the tab reads the stored watch anew.
        home.onStart();
        assertEquals(View.GONE, home.btnHeartRate.getVisibility());
        Intent calories = clickAndOpen(home.btnCalorie);
        assertEquals(SportActivity.class.getName(), calories.getComponent().getClassName());
        // The default is 0, so POSITION must be set explicitly to 2.
        assertEquals(2, calories.getIntExtra("POSITION", 0));
    }

    @Test
    public void watchBroadcastsMoveTheBluetoothIconAndTheProfileUpdateOpensTheProfileTab() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The Bluetooth icon's drawable level shows the watch state: 0 at start, and 1 after
        // connectWatch(false).
        assertEquals(0, activity.btnBluetooth.getDrawable().getLevel());

        TestApp.connectWatch(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.btnBluetooth.getDrawable().getLevel());

        app.sendBroadcast(new Intent("br.com.lorravex.watch.update_perfil"));
        shadowOf(Looper.getMainLooper()).idle();
        // The profile-update broadcast must switch the pager to page 3.
        assertEquals(3, activity.mViewPager.getCurrentItem());
    }

    @Test
    public void afterARotationTheTabsReachedByTheirInstanceAreTheOnesShown() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // After recreate, each getInstance must return the tab attached to the new activity, not
        // to the destroyed one.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        HomeActivity home = controller.get();
        assertSame(home, HomeTabLayout.getInstance().getActivity());
        assertSame(home, SettingsTabLayout.getInstance().getActivity());
        assertSame(home, FeedTabLayout.getInstance().getActivity());
    }

    private HomeTabLayout openHome() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return HomeTabLayout.getInstance();
    }

    /**
     * This returns null when the click starts no activity.
     */
    private Intent clickAndOpen(View tile) {
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private void waitForSteps(final HomeTabLayout home, final String steps) {
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both conditions are required, so the value shown while a refresh is still
                // running is not accepted.
                return steps.equals(home.mTvSteps.getText().toString()) && !home.mSwipeRefreshLayout.isRefreshing();
            }
        });
    }

    /** Stores steps on the server as another phone's sync would. */
    private void sync(int steps) {
        JsonObject record = new JsonObject();
        // The record is stamped with the current time so it counts toward today's steps.
        record.addProperty("time", System.currentTimeMillis());
        record.addProperty("step", steps);
        JsonArray list = new JsonArray();
        list.add(record);
        JsonObject body = new JsonObject();
        body.add("steps", list);
        TestApp.request("POST", "api/v2/single_sync", body, user);
    }

    private void allowLocation(boolean gps) {
        // Permissions are granted either way. Only the GPS provider state varies.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
    }

    private void chooseBeach(String beach, double latitude, double longitude) {
        UserSettings settings = PreferenceController.getInstance(app).getUserSettings();
        settings.setBeach(beach);
        settings.setLatitude(latitude);
        settings.setLongitude(longitude);
        PreferenceController.getInstance(app).setUserSettings(settings);
    }
}

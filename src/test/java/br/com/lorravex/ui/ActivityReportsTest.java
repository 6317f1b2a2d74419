package br.com.lorravex.ui;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.TestApp;
import br.com.lorravex.callbacks.SportCallback;
import br.com.lorravex.models.ActivitiesBrief;
import br.com.lorravex.models.User;
import br.com.lorravex.models.sma.responses.HeartRateResponse;
import br.com.lorravex.presenters.HeartRateAppController;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.presenters.SleepAppController;
import br.com.lorravex.presenters.SportAppController;
import br.com.lorravex.ui.HeartRate.HeartRateActivity;
import br.com.lorravex.ui.HeartRate.HeartRateSettingsActivity;
import br.com.lorravex.ui.Sleep.SleepActivity;
import br.com.lorravex.ui.Step.SportActivity;
import br.com.lorravex.ui.Step.SportCalorieTabLayout;
import br.com.lorravex.ui.Step.SportStepsTabLayout;
import br.com.lorravex.utils.CustomLineChart;

import com.bestmafen.easeblelib.entity.EaseDevice;
import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.component.StandInWatch;
import com.bestmafen.smablelib.entity.SmaHeartRate;
import com.bestmafen.smablelib.entity.SmaHeartRateSettings;
import com.bestmafen.smablelib.entity.SmaSleep;
import com.bestmafen.smablelib.entity.SmaSport;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps, sleep and heart-rate reports as the home tiles open them, from records synced to the
 * backend stand-in, and the heart-rate monitor settings written to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityReportsTest {

    /** 12:00 on 5 March 2019 at GMT-3, the server's "now". */
    private static final long NOW = Instant.parse("2019-03-05T15:00:00Z").toEpochMilli();
    /**
     * One hour in milliseconds. Record times below are NOW minus whole hours.
     */
    private static final long HOUR = 3600000L;

    private Application app;
    private User user;
    /**
     * Records pile up within a test and sync() sends all of them together. The expired-session
     * test sends them a second time.
     */
    private final List<SmaSport> sports = new ArrayList<>();
    private final List<SmaSleep> sleeps = new ArrayList<>();
    private final List<SmaHeartRate> rates = new ArrayList<>();

    @Before
    public void setUp() {
        TestApp.reset();
        // Fixed at NOW with offset -3 so labels such as 05/03 and 11:00 come out the same on every
        // run.
        TestApp.server().setClock(Clock.fixed(Instant.ofEpochMilli(NOW), ZoneOffset.ofHours(-3)));
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // TestApp.server() is reached across tests, so the fixed clock is put back after each one.
        TestApp.server().setClock(Clock.systemDefaultZone());
    }

    @Test
    public void stepsReportShowsDailyAndMonthlyChartsAndLists() {
        signIn(170, 65f);
        // In local time: 4000 steps at 11:00 on 5 March, 2500 on 3 March, and 9000 on 24 January.
        sport(NOW - HOUR, 4000);
        sport(NOW - 48 * HOUR, 2500);
        sport(NOW - 40 * 24 * HOUR, 9000);
        sync();

        SportActivity activity = open(SportActivity.class, new Intent(app, SportActivity.class));
        View tab = tab(activity, SportStepsTabLayout.class);

        CustomLineChart daily = (CustomLineChart) tab.findViewById(R.id.chart_steps_daily);
        CustomLineChart monthly = (CustomLineChart) tab.findViewById(R.id.chart_steps_monthly);
        // The daily chart has 7 points ending today. Index 6 is 05/03 with 4000 steps, while only
        // 5 labels are drawn on the axis.
        assertEquals(7, daily.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(4000f, daily.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0f);
        assertEquals(5, daily.getXAxis().getLabelCount());
        assertEquals("05/03", ((IndexAxisValueFormatter) daily.getXAxis().getValueFormatter()).getValues()[6]);
        // The daily max is 4000, since 2500 is lower and 24 January is outside the week.
        assertEquals("4000", text(tab, R.id.tx_max));
        assertEquals(7, ((ListView) tab.findViewById(R.id.list)).getAdapter().getCount());
        assertTrue(text(tab, R.id.last_updated).startsWith("Última atualização"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ((RadioGroup) tab.findViewById(R.id.radio_group)).check(R.id.mounthlly);
        assertEquals(View.GONE, daily.getVisibility());
        assertEquals(View.VISIBLE, monthly.getVisibility());
        // There are 12 monthly points. The max becomes January's 9000, and the last row, March,
        // sums 4000 + 2500 = 6500.
        assertEquals(12, monthly.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("9000", text(tab, R.id.tx_max));
        ListView list = (ListView) tab.findViewById(R.id.list);
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("6500 passos", text(list.getAdapter().getView(11, null, list), R.id.value));
    }

    @Test
    public void aReportRecreatedByARotationShowsItOnce() {
        signIn(170, 65f);
        // Kept as a controller so the same screen can be recreated as a rotation would.
        ActivityController<SportActivity> screen = Robolectric.buildActivity(SportActivity.class, new Intent(app, SportActivity.class)).setup();
        Callable<Boolean> loaded = new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        };
        TestApp.waitFor(loaded);

        screen.recreate();
        TestApp.waitFor(loaded);
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the report must be present once, not added on top of the old one.
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.sport_fragment)).getChildCount());
    }

    @Test
    public void caloriesTileOpensTheCaloriesTabAndEmptyDaysExplainThemselves() {
        signIn(170, 65f);

        // POSITION 2 opens the calories tab.
        Intent intent = new Intent(app, SportActivity.class).putExtra("POSITION", 2).putExtra("TITLE", "Calorias");
        SportActivity activity = open(SportActivity.class, intent);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager_sport)).getCurrentItem());
        View tab = tab(activity, SportCalorieTabLayout.class);
        // With no records the max is 0. Each day shows 0 kcal with an icon that explains the gap.
        assertEquals("0", text(tab, R.id.tx_max));

        ListView list = (ListView) tab.findViewById(R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("0 kcal", text(row, R.id.value));
        View noData = row.findViewById(R.id.iv_no_data);
        assertEquals(View.VISIBLE, noData.getVisibility());
        noData.performClick();
        assertEquals(app.getString(R.string.sport_report_data_null), alertMessage());
    }

    @Test
    public void userWithoutHeightOrWeightIsSentToTheProfile() {
        // Null height and weight make the report ask for a profile update first.
        signIn(null, null);

        SportActivity activity = open(SportActivity.class, new Intent(app, SportActivity.class));
        assertEquals(app.getString(R.string.update_perfil), alertMessage());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming broadcasts update_perfil and closes the report.
        assertEquals("br.com.lorravex.watch.update_perfil", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreachableServerClosesTheProgressAndTheScreen() {
        signIn(170, 65f);
        // Loopback port 1 refuses the connection, so the report request fails.
        System.setProperty("br.com.lorravex.api", "http://127.0.0.1:1/");

        SportActivity activity = open(SportActivity.class, new Intent(app, SportActivity.class));
        assertEquals(app.getString(R.string.no_result_report), alertMessage());
        // The first dialog shown must already be hidden while the error alert is up.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sleepReportShowsDeepAndLightHoursDailyAndMonthly() {
        signIn(170, 65f);
        // Last night: light 23-00, deep 00-03, light 03-06 (GMT-3); and a shorter night on 1 March.
        sleep(NOW - 13 * HOUR, 17, 0, 0);
        sleep(NOW - 12 * HOUR, 1, 0, 0);
        sleep(NOW - 9 * HOUR, 1, 5, 0);
        sleep(NOW - 6 * HOUR, 34, 0, 0);
        // NOW - 109 h is 23:00 on 28 February local time. By the monthly averages below, this
        // night has one light hour and one deep hour.
        sleep(NOW - 109 * HOUR, 17, 0, 0);
        sleep(NOW - 108 * HOUR, 1, 0, 0);
        sleep(NOW - 107 * HOUR, 34, 0, 0);
        sync();

        final SleepActivity activity = open(SleepActivity.class, new Intent(app, SleepActivity.class));
        waitVisible(activity, R.id.container_chart);
        PieChart pie = (PieChart) activity.findViewById(R.id.chart_sleep);
        // Index 0 is light sleep, 1 + 3 = 4 h. Index 1 is deep sleep, 3 h.
        assertEquals(4f, pie.getData().getDataSet().getEntryForIndex(0).getY(), 0f);
        assertEquals(3f, pie.getData().getDataSet().getEntryForIndex(1).getY(), 0f);
        assertEquals("3 h", text(activity, R.id.heavy_sleep));
        assertEquals("4 h", text(activity, R.id.soft_sleep));

        activity.findViewById(R.id.mounthlly).performClick();
        // Monthly values average the two nights: deep is (3 + 1) / 2 = 2 h and light is (4 + 1) /
        // 2 = 2.5 h.
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(activity, R.id.heavy_sleep).equals("2 h");
            }
        });
        // Formatted with the default locale so the decimal separator matches the screen's.
        assertEquals(new DecimalFormat("#.##").format(2.5) + " h", text(activity, R.id.soft_sleep));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_chart).getVisibility());
    }

    @Test
    public void sleepWithoutNightsOrWithoutServerShowsNoResult() {
        signIn(170, 65f);
        // Having no synced nights and having no server both end on no_result.
        waitVisible(open(SleepActivity.class, new Intent(app, SleepActivity.class)), R.id.no_result);

        System.setProperty("br.com.lorravex.api", "http://127.0.0.1:1/");
        SleepActivity offline = open(SleepActivity.class, new Intent(app, SleepActivity.class));
        waitVisible(offline, R.id.no_result);
        assertEquals(View.GONE, offline.findViewById(R.id.my_progress_bar).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.container_chart).getVisibility());
    }

    @Test
    public void heartRateListsTheReadingsWithTheirAverage() {
        signIn(170, 65f);
        rate(NOW - 3 * HOUR, 70);
        rate(NOW - 2 * HOUR, 74);
        rate(NOW - HOUR, 80);
        // Ten seconds after the previous reading, so both fall in the 11:00 minute.
        rate(NOW - HOUR + 10000, 80);
        sync();

        final HeartRateActivity activity = open(HeartRateActivity.class, new Intent(app, HeartRateActivity.class));
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !text(activity, R.id.tv_heart_total).isEmpty();
            }
        });
        // The average counts all four readings: (70 + 74 + 80 + 80) / 4 = 76. The three distinct
        // ones would give about 74.67.
        assertEquals("76", text(activity, R.id.tv_heart_total));
        assertEquals(View.GONE, activity.findViewById(R.id.tutorial).getVisibility());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.heart_rate_list);
        // The two readings in the same minute show once.
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 0 is the newest reading, 11:00 local time.
        RecyclerView.ViewHolder newest = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(newest, 0);
        assertEquals("05/03/2019", text(newest.itemView, R.id.tv_monitor_date));
        assertEquals("11:00", text(newest.itemView, R.id.tv_monitor_time));
        assertEquals("80 bpm", text(newest.itemView, R.id.tv_monitor_value));
    }

    @Test
    public void noHeartRateReadingsShowTheEmptyPanel() {
        signIn(170, 65f);

        HeartRateActivity activity = open(HeartRateActivity.class, new Intent(app, HeartRateActivity.class));
        waitVisible(activity, R.id.tutorial);
        assertEquals(View.GONE, activity.findViewById(R.id.heart_rate_list).getVisibility());
    }

    @Test
    public void monitorSettingsAreWrittenToTheWatchAndSaved() {
        signIn(170, 65f);
        // Binding the StandInWatch lets the settings be written to it as well as saved.
        SmaManager.getInstance().bindWithDevice(new EaseDevice(StandInWatch.get().getName(), StandInWatch.get().getAddress()));
        HeartRateActivity report = open(HeartRateActivity.class, new Intent(app, HeartRateActivity.class));
        Toolbar toolbar = (Toolbar) report.findViewById(R.id.my_toolbar);
        // Menu item 0 opens the monitor settings.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HeartRateSettingsActivity.class.getName(), next.getComponent().getClassName());
        HeartRateSettingsActivity activity = open(HeartRateSettingsActivity.class, next);

        pickHour(activity, R.id.btn_start_monitor, 7);
        pickHour(activity, R.id.btn_stop_monitor, 22);
        activity.findViewById(R.id.btn_monitor_minute).performClick();
        RadioGroup minutes = (RadioGroup) activity.findViewById(R.id.list_items);
        for (int i = 0; i < minutes.getChildCount(); i++) {
            if (minutes.getChildAt(i) instanceof TextView && "15".equals(text(minutes.getChildAt(i)))) {
                minutes.getChildAt(i).performClick();
            }
        }
        confirm(activity);
        assertEquals("07:00", text(activity, R.id.tx_start_monitor));
        assertEquals("22:00", text(activity, R.id.tx_stop_monitor));
        assertEquals("15 min", text(activity, R.id.tx_monitor_interval));

        activity.findViewById(R.id.btn_save_heart_rate).performClick();
        // The toast and the finish come after a delay, which 2 s of idle time covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(app.getString(R.string.heart_rate_settings_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        SmaHeartRateSettings watch = StandInWatch.get().getHeartRateSettings();
        SmaHeartRateSettings saved = PreferenceController.getInstance(app).getHeartRateSettings();
        // The watch and the preferences must both hold 7, 22 and 15.
        for (SmaHeartRateSettings settings : new SmaHeartRateSettings[]{watch, saved}) {
            assertEquals(7, settings.getStart());
            assertEquals(22, settings.getEnd());
            assertEquals(15, settings.getInterval());
        }
    }

    @Test
    public void requestsRefusedForAnExpiredSessionAreReportedAsFailures() throws Exception {
        signIn(170, 65f);
        sleep(NOW - 13 * HOUR, 17, 0, 0);
        sleep(NOW - 12 * HOUR, 1, 0, 0);
        sleep(NOW - 6 * HOUR, 34, 0, 0);
        // Only the local token changes, so the server refuses every request below.
        user.setToken("expirado");
        final List<String> outcomes = new ArrayList<>();
        SportCallback callback = new SportCallback() {
            @Override
            public void onReadSportData(ActivitiesBrief data) {
                outcomes.add("brief");
            }

            @Override
            public void onReadHeartRates(HeartRateResponse response) {
                outcomes.add("heart rates");
            }

            @Override
            public void onFailure(Throwable t) {
                outcomes.add("failure");
            }
        };
        SportAppController sport = new SportAppController(app, user);
        sport.setSportCallback(callback);
        // Five calls are made: synchronize, the sport brief, heart rates, the sleep brief and
        // sleep create. Each must report one failure and no data.
        sport.synchronize(sports, sleeps, rates);
        sport.getBriefData();
        HeartRateAppController heartRate = new HeartRateAppController(app, user);
        heartRate.setSportCallback(callback);
        heartRate.getHeartRate();
        SleepAppController sleep = new SleepAppController(app, user);
        sleep.setSportCallback(callback);
        sleep.getBriefData();
        sleep.create(sleeps);
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return outcomes.size() == 5;
            }
        });
        assertEquals(Collections.nCopies(5, "failure"), outcomes);
    }

    @Test
    public void leavingTheMonitorSettingsBeforeTheyCloseKeepsThem() {
        signIn(170, 65f);
        ActivityController<HeartRateSettingsActivity> screen = Robolectric.buildActivity(HeartRateSettingsActivity.class,
                new Intent(app, HeartRateSettingsActivity.class)).setup();
        pickHour(screen.get(), R.id.btn_start_monitor, 8);

        screen.get().findViewById(R.id.btn_save_heart_rate).performClick();
        // The screen is destroyed before the 2 s save delay has run. The chosen start hour must
        // still be saved.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(8, PreferenceController.getInstance(app).getHeartRateSettings().getStart());
    }

    private void pickHour(Activity activity, int button, int hour) {
        activity.findViewById(button).performClick();
        ((NumberPicker) activity.findViewById(R.id.numberPickerHour)).setValue(hour);
        confirm(activity);
    }

    /** Confirms the open DialogPlus and lets it leave the screen. */
    private void confirm(Activity activity) {
        activity.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void signIn(Integer height, Float weight) {
        // Height and weight may be null, hence the boxed types.
        JsonObject reply = TestApp.signUp(TestApp.newEmail(), "segredo1", height, weight);
        user = new Gson().fromJson(reply.get("data"), User.class);
        user.setClient(reply.get("client").getAsString());
        user.setToken(reply.get("token").getAsString());
        // The uid is set to the email, matching the sign-in test, where getUid() equals the email.
        user.setUid(user.getEmail());
        PreferenceController.getInstance(app).setUser(user);
    }

    private void sport(long time, int steps) {
        SmaSport sport = new SmaSport();
        sport.time = time;
        sport.step = steps;
        sports.add(sport);
    }

    private void sleep(long time, int mode, int soft, int strong) {
        SmaSleep sleep = new SmaSleep();
        sleep.time = time;
        sleep.mode = mode;
        sleep.soft = soft;
        sleep.strong = strong;
        sleeps.add(sleep);
    }

    private void rate(long time, int bpm) {
        SmaHeartRate rate = new SmaHeartRate();
        rate.time = time;
        rate.value = bpm;
        rates.add(rate);
    }

    /** Sends the records through the app's own single_sync call, as the home tab does. */
    private void sync() {
        // Waiting for the brief reply ensures the server has the records before a report is
        // opened.
        final ActivitiesBrief[] brief = new ActivitiesBrief[1];
        SportAppController controller = new SportAppController(app, user);
        controller.setSportCallback(new SportCallback() {
            @Override
            public void onReadSportData(ActivitiesBrief data) {
                brief[0] = data;
            }
        });
        controller.synchronize(sports, sleeps, rates);
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return brief[0] != null;
            }
        });
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The root view of the report tab, once the step report has arrived. */
    private View tab(final SportActivity activity, final Class<? extends Fragment> type) {
        // getView is null until the fragment is created, so the search repeats until the tab
        // exists.
        final View[] view = new View[1];
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    if (type.isInstance(fragment)) {
                        view[0] = fragment.getView();
                    }
                }
                return view[0] != null;
            }
        });
        return view[0];
    }

    private void waitVisible(final Activity activity, final int id) {
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        });
    }

    private AlertDialog alert() {
        TestApp.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String alertMessage() {
        return text(alert().findViewById(android.R.id.message));
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}

/*
 * Shows the home tab of the app: today's steps, heart rate, calories and sleep, the step goal, and
 * a beach weather and tide panel. syncData starts each refresh. With a logged-in band on a second
 * connection, mSimpleSmaCallback gathers the band's records into three static lists, and saveData
 * uploads them through SportAppController; otherwise getHomeValues asks the controller for a
 * summary. Either way mSportCallback gets the summary, and insertReportHome caches it as JSON with
 * a sync date, which populateData reads back on start. getWeather checks connectivity, permission,
 * GPS and a chosen beach before asking the activity for weather, and the answer comes back through
 * the IWeatherCallback registered in initComplete.
 */
package br.com.lorravex.ui.Home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.callbacks.IWeatherCallback;
import br.com.lorravex.callbacks.OnAlertClickListener;
import br.com.lorravex.callbacks.SportCallback;
import br.com.lorravex.models.ActivitiesBrief;
import br.com.lorravex.models.User;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.models.weatherclasses.WeatherResponse;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.presenters.SportAppController;
import br.com.lorravex.ui.Base.BaseFragment;
import br.com.lorravex.ui.Camera.CameraActivity;
import br.com.lorravex.ui.HeartRate.HeartRateActivity;
import br.com.lorravex.ui.Sleep.SleepActivity;
import br.com.lorravex.ui.Step.SportActivity;
import br.com.lorravex.ui.TideBoard.TideBoardActivity;
import br.com.lorravex.ui.TideBoard.TideBoardBeachesActivity;
import br.com.lorravex.utils.DateUtil;
import br.com.lorravex.utils.ProgressDialogUtil;
import br.com.lorravex.utils.RequestPermissionUtil;
import br.com.lorravex.utils.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bestmafen.smablelib.component.SimpleSmaCallback;
import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.entity.SmaHeartRate;
import com.bestmafen.smablelib.entity.SmaSleep;
import com.bestmafen.smablelib.entity.SmaSport;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Fragment for the home tab. Most of its work needs the HomeActivity host and the preferences that
 * initComplete loads.
 */
public class HomeTabLayout extends BaseFragment implements View.OnClickListener {

    /**
     * Request code passed with the system location-settings screen that onClick opens when
     * permission is already granted.
     */
    public static final int REQUEST_ENABLED_GPS = 48;
    /**
     * Request code passed with the app-details settings screen that onClick opens when permission
     * is missing.
     */
    public static final int REQUEST_PERMISSION = 50;
    /**
     * Formats sleep values with at most two fraction digits and no trailing zeros: 7.456 becomes
     * "7.46", 7.5 stays "7.5" and 8.0 becomes "8".
     */
    final NumberFormat mNumberFormat = new DecimalFormat("#.##");
    /**
     * Shared reference: set in onAttach, cleared in onDestroy only while it still points here, and
     * created lazily by getInstance.
     */
    static HomeTabLayout instance;
    @BindView(R.id.goal_achieved)
    TextView mGoalAchieved;
    @BindView(R.id.tv_goals)
    TextView mGoals;
    @BindView(R.id.tv_heart_rate)
    TextView mTvHeartRate;
    @BindView(R.id.tv_calories)
    TextView mTvCalories;
    @BindView(R.id.tv_sleep)
    TextView mTvSleep;
    @BindView(R.id.btn_sleep)
    RelativeLayout btnSleeps;
    @BindView(R.id.btn_steps)
    RelativeLayout btnSteps;
    @BindView(R.id.btn_selfie)
    RelativeLayout btnSelfie;
    @BindView(R.id.bg_weather)
    ImageView mImageWeather;
    @BindView(R.id.bg_image_weather)
    ImageView mBgImageWeather;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.tide_shift)
    TextView mTideShift;
    @BindView(R.id.tide)
    TextView mTide;
    @BindView(R.id.wave_height)
    TextView mWaveHeight;
    @BindView(R.id.wave_direction)
    TextView mWaveDirection;
    @BindView(R.id.wind_speed)
    TextView mWindSpeed;
    @BindView(R.id.wind_direction)
    TextView mWindDirection;
    @BindView(R.id.moon_visibility)
    TextView mMoonVisibility;
    @BindView(R.id.moon_period)
    TextView mMoonPeriod;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_steps)
    TextView mTvSteps;
    @BindView(R.id.weather_background)
    LinearLayout mWeatherBackground;
    @BindView(R.id.btn_herat_rate)
    RelativeLayout btnHeartRate;
    @BindView(R.id.btn_calorie)
    RelativeLayout btnCalorie;
    @BindView(R.id.weather_beach_blur)
    LinearLayout mChooseBeachBlur;
    @BindView(R.id.weather_blur)
    RelativeLayout mPermissionScreen;
    @BindView(R.id.tv_location_title)
    TextView mPermissionTitle;
    @BindView(R.id.tv_location_description)
    TextView mLocationDescription;
    @BindView(R.id.btn_location_enabled)
    Button mLocationEnabled;
    /**
     * Host context saved in onAttach. Several methods check it for null before touching resources.
     */
    Context mContext;
    HomeActivity mActivity;
    User mUser;
    UserSettings mUserSettings;
    Gson mGson = new Gson();
    SharedPreferences mHomeDataPreferences;
    SharedPreferences sharedPreferences;
    ProgressDialogUtil mProgressDialogUtil;
    /**
     * Stores the flag passed to syncData.
     */
    boolean isSwipeRefreshing;
    /**
     * Checked by syncronizeData to skip a new refresh, and reset to false when mSportCallback
     * delivers a summary.
     */
    boolean isSynchronizing = false;
    BroadcastReceiver receiver;
    SmaManager mSmaManager;

    /**
     * Static, so every instance shares these band records. syncData swaps in new empty lists, the
     * band callbacks append to them, and saveData uploads them.
     */
    private static List<SmaSport> mListSmaSport = new ArrayList<SmaSport>();
    private static List<SmaSleep> mListSmaSleep = new ArrayList<SmaSleep>();
    private static List<SmaHeartRate> mListSmaHeartRate = new ArrayList<SmaHeartRate>();

    /**
     * Lazily creates one shared instance on first call and returns that same object afterwards.
     * The fragment attached last takes its place, and a destroyed one gives it up.
     */
    public static HomeTabLayout getInstance() {
        if (instance == null) {
            instance = new HomeTabLayout();
        }
        return instance;
    }

    /**
     * Fragments need a public no-argument constructor so the system can re-create them.
     */
    public HomeTabLayout() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast throws ClassCastException if the host is not a HomeActivity.
        mActivity = (HomeActivity) context;
        // The fragment attached last becomes the shared instance returned by getInstance.
        instance = this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.tablayout_pager_home_fulldisplay;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initView(View pView) {

        // Binding has to come before the listener calls, since the @BindView fields stay null
        // until then. It also wires the @OnClick methods below.
        ButterKnife.bind(this, pView);
        btnSteps.setOnClickListener(this);
        btnSleeps.setOnClickListener(this);
        btnSelfie.setOnClickListener(this);
        btnCalorie.setOnClickListener(this);
        btnHeartRate.setOnClickListener(this);
        mLocationEnabled.setOnClickListener(this);
    }

    @Override
    protected void initComplete() {

        // User and settings are read once here. Several later methods re-read settings so they see
        // changes made elsewhere.
        mUser = PreferenceController.getInstance(mContext).getUser();
        mUserSettings = PreferenceController.getInstance(mContext).getUserSettings();

        // This file holds the cached day summary that insertReportHome writes and populateData
        // reads.
        mHomeDataPreferences = mContext.getSharedPreferences("br.com.lorravex.home", Context.MODE_PRIVATE);
        sharedPreferences = mContext.getSharedPreferences("Weather", Context.MODE_PRIVATE);

        // Registers the weather callback with the activity, so results from getWeaterBase land in
        // callback.onSuccess or onFailure.
        mActivity.setHomeWeatherCallback(callback);

        // Passing the same color four times gives the spinner one teal color.
        mSwipeRefreshLayout.setColorSchemeColors(Color.argb(255, 72, 164, 168), Color.argb(255, 72, 164, 168), Color.argb(255, 72, 164, 168), Color.argb(255, 72, 164, 168));
        mSwipeRefreshLayout.setOnRefreshListener(mRefresh);

        // addSmaCallback returns the manager, so the field holds the band manager with the
        // callback already attached.
        mSmaManager = SmaManager.getInstance().addSmaCallback(mSimpleSmaCallback);

        // Clears the weather panel to placeholder values until a real answer arrives.
        setWeatherDataEmpty();
        try {
            setGoal();
        } catch (Exception ex) {
        }

        // Starts the first sync as soon as the view is ready.
        syncData(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fills the counters from today's cache right away; the network refresh started in
        // initComplete may overwrite them later.
        populateData();
        getWeather();
        try {
            // Both buttons are hidden first, so if reading the watch throws, neither one shows.
            btnCalorie.setVisibility(View.GONE);
            btnHeartRate.setVisibility(View.GONE);
            // A watch whose parent_id is 1 gets the calories button; any other watch gets the
            // heart-rate button.
            if (PreferenceController.getInstance(mContext).getWatch().parent_id == 1) {
                btnCalorie.setVisibility(View.VISIBLE);
            } else {
                btnHeartRate.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The band callback added in initComplete goes with this fragment.
        mSmaManager.removeSmaCallback(mSimpleSmaCallback);
        // Only clears the shared reference when it still points at this fragment, so a newer
        // attached one stays registered.
        if (instance == this) instance = null;
    }

    /**
     * Shows the overlay that asks for location permission and hides the weather panel. The button
     * text matches the app-settings path taken in onClick.
     */
    public void setGPSNoPermission() {
        // A local copy read fresh from preferences. It shadows the field, which is not updated.
        UserSettings mUserSettings = PreferenceController.getInstance(getContext()).getUserSettings();
        mPermissionScreen.setVisibility(View.VISIBLE);
        mWeatherBackground.setVisibility(View.GONE);
        mLocationDescription.setText(mContext.getResources().getString(R.string.permission_gps));
        mLocationEnabled.setText(mContext.getResources().getString(R.string.permit));

        // Indexes 0 to 2 pick a built-in background. Index 3 makes verifyImage's list lookup
        // throw, which it catches, so the custom-image branch below can set the background
        // instead.
        if (mUserSettings.getBeachImageIndex() >= 0) {
            verifyImage(mUserSettings.getBeachImageIndex());
        }
        // A user-chosen beach picture is stored as Base64 text. It is decoded and set as the
        // overlay background.
        if (mUserSettings.getBeachImageIndex() == 3 && mUserSettings.getBeachImg() != null && !mUserSettings.getBeachImg().isEmpty()) {
            // Nothing here checks whether decodeByteArray returns null for bytes it cannot decode.
            byte[] image_byte = Base64.decode(mUserSettings.getBeachImg(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory
                    .decodeByteArray(image_byte, 0, image_byte.length);
            Drawable d = new BitmapDrawable(bitmap);
            mPermissionScreen.setBackground(d);
        }
    }

    /**
     * Same overlay as setGPSNoPermission, but the text asks to turn GPS on. A custom picture goes
     * into weather_bg_top instead of the overlay background.
     */
    public void setGPSNotEnabled() {
        UserSettings mUserSettings = PreferenceController.getInstance(getContext()).getUserSettings();
        mPermissionScreen.setVisibility(View.VISIBLE);
        mWeatherBackground.setVisibility(View.GONE);
        mLocationDescription.setText(mContext.getResources().getString(R.string.enabled_gps));
        mLocationEnabled.setText(mContext.getResources().getString(R.string.activate));

        if (mUserSettings.getBeachImageIndex() >= 0) {
            verifyImage(mUserSettings.getBeachImageIndex());
        }
        if (mUserSettings.getBeachImageIndex() == 3 && mUserSettings.getBeachImg() != null && !mUserSettings.getBeachImg().isEmpty()) {
            byte[] image_byte = Base64.decode(mUserSettings.getBeachImg(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory
                    .decodeByteArray(image_byte, 0, image_byte.length);
            weather_bg_top.setImageBitmap(bitmap);
        }
    }

    /**
     * Declared here but bound by ButterKnife in initView like the other annotated fields.
     */
    @BindView(R.id.weather_bg_top)
    ImageView weather_bg_top;

    /**
     * Maps indexes 0, 1 and 2 to three built-in beach backgrounds. Any other index throws inside
     * list.get, is caught, and leaves the background as it was.
     */
    public void verifyImage(int pSeekBarTypeBeach) {
        try {
            ArrayList<Integer> list = new ArrayList<>();
            list.add(R.drawable.bg_tide_board_image_1);
            list.add(R.drawable.bg_tide_board_image_2);
            list.add(R.drawable.bg_tide_board_image_3);
            mPermissionScreen.setBackgroundResource(list.get(pSeekBarTypeBeach));
        } catch (Throwable e) {

        }
    }

    /**
     * Synchronized, so two calls on the same fragment never run their checks at the same time.
     */
    public synchronized void getWeather() {
        if (!mActivity.isOnline()) {
            // Offline: only the placeholder values are shown, and the permission overlay is left
            // as it was.
            setWeatherDataEmpty();
        } else {

            String beach = PreferenceController.getInstance(mContext).getUserSettings().getBeach();
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

            boolean hasLocationPermission = RequestPermissionUtil.getInstance().checkPermissions(mActivity, true, false, false, false, false);
            // The chooser and the panel both need permission and GPS. The chooser shows when no
            // beach is set and the panel when one is, so at most one of them shows, and neither
            // shows without permission or GPS.
            mChooseBeachBlur.setVisibility(((beach == null || beach.isEmpty()) && hasLocationPermission && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) ? View.VISIBLE : View.GONE);
            mWeatherBackground.setVisibility(((beach != null && !beach.isEmpty()) && hasLocationPermission && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) ? View.VISIBLE : View.GONE);
            // Permission is checked before GPS, so with both missing the user sees the permission
            // message first.
            if (!hasLocationPermission) {
                setGPSNoPermission();
            } else {
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    setGPSNotEnabled();
                } else {
                    // Permission and GPS are there: the prompt gives way to the chooser or the panel.
                    mPermissionScreen.setVisibility(View.GONE);
                    if (beach == null || beach.isEmpty()) {
                        // No beach chosen: the chooser stays visible and no weather is requested.
                        return;
                    }
                    UserSettings mUserSettings = PreferenceController.getInstance(mContext).getUserSettings();
                    // Asks for weather only when both coordinates are stored. The answer arrives
                    // through callback.
                    if ((mUserSettings.getLatitude() != null) && (mUserSettings.getLongitude() != null))
                        mActivity.getWeaterBase(mUserSettings.getLatitude(), mUserSettings.getLongitude());
                }
            }
        }
    }

    /**
     * Restores today's counters from the cached JSON written by insertReportHome. Empty cache, an
     * older day or any parse error leaves the views unchanged, and the error is logged.
     */
    public void populateData() {
        try {
            SimpleDateFormat mSdf = new SimpleDateFormat("yyyy.MM.dd");
            Type mType = new TypeToken<ActivitiesBrief>() {
            }.getType();

            if (!mHomeDataPreferences.getString("br.com.lorravex.homedata", "").isEmpty()) {
                ActivitiesBrief mActivitiesBrief = mGson.fromJson(mHomeDataPreferences.getString("br.com.lorravex.homedata", ""), mType);
                // Both dates are formatted as year.month.day and compared, so time of day is
                // ignored and a summary cached before midnight is skipped after it. A null sync
                // date throws and lands in the catch.
                if (mActivitiesBrief != null && mSdf.format(mActivitiesBrief.getSyncDate()).equalsIgnoreCase(mSdf.format(new Date()))) {
                    // A zero heart rate leaves the current heart-rate text in place.
                    if (mActivitiesBrief.getHeart_rate() != 0) {
                        mTvHeartRate.setText(String.format(mContext.getResources().getString(R.string.heart_rate_label), mActivitiesBrief.getHeart_rate()));
                    }
                    mTvSteps.setText(String.format(mContext.getResources().getString(R.string.step_label), mActivitiesBrief.getStep()));
                    mTvCalories.setText(String.format(mContext.getResources().getString(R.string.calories_label), mActivitiesBrief.getCalories()));
                    mTvSleep.setText(String.format(mContext.getResources().getString(R.string.sleep_label), mNumberFormat.format(mActivitiesBrief.getSleep_report())));
                    // Asks the activity to refresh the goal display once the step count is
                    // restored.
                    mActivity.callSetGoal();
                }
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    /**
     * Receives results from SportAppController, both for getBriefData and for synchronize. Every
     * branch stops the spinner.
     */
    SportCallback mSportCallback = new SportCallback() {
        @Override
        public void onReadSportData(ActivitiesBrief activitiesBrief) {
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);
            // Lets syncronizeData start new refreshes again.
            isSynchronizing = false;
            if (activitiesBrief != null) {
                try {
                    insertReportHome(activitiesBrief);
                } catch (Throwable throwable) {

                }
            }
        }

        @Override
        public void onFailure(Throwable t) {
            try {
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(false);
                // A failure shows the connection alert only when the device is offline; otherwise
                // it just stops the spinner.
                if (!mActivity.isOnline()) {

                    // The alert has only a positive button, which dismisses it; the negative
                    // handler does nothing.
                    mActivity.AlertDialog(null, getString(R.string.internet_connection_dalay), getString(R.string.ok_understand),

                            null, new OnAlertClickListener() {

                                @Override
                                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeButtonClick(DialogInterface dialog, int which) {

                                }

                            });
                }
            } catch (Exception x) {

            }
        }

        // A timeout always shows the connection alert. If the fragment is detached, getActivity is
        // null and the catch drops the alert.
        @Override
        public void onTimeout() {
            try {
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(false);
                ((HomeActivity) getActivity()).AlertDialog(null, getString(R.string.internet_connection_dalay),
                        getString(R.string.ok_understand), null, new OnAlertClickListener() {

                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeButtonClick(DialogInterface dialog, int which) {

                            }

                        });
            } catch (Exception x) {

            }

        }

    };

    /**
     * Weather results from the activity. onSuccess falls back to placeholders when the response or
     * its weather part is null, or when filling the views throws.
     */
    IWeatherCallback callback = new IWeatherCallback() {
        @Override
        public void onSuccess(WeatherResponse weatherResult) {
            try {
                if ((weatherResult != null) && (weatherResult.getWeather() != null)) {
                    setWeatherData(weatherResult);
                } else {
                    setWeatherDataEmpty();
                }
            } catch (Throwable weatherCrash) {
                setWeatherDataEmpty();
            }
        }

        @Override
        public void onFailure(Throwable t) {

            // A failed weather request only stops the spinner; the panel keeps whatever it showed
            // before.
            if ((mSwipeRefreshLayout.isRefreshing())) {

                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

    };

    /**
     * Pull-to-refresh goes through syncronizeData, so the isSynchronizing guard applies.
     */
    SwipeRefreshLayout.OnRefreshListener mRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            syncronizeData();
        }
    };

    /**
     * Opens the sport screen with a starting position and a title as extras. The calories button
     * uses position 2.
     */
    private void startSportActivities(int position, String title) {
        Intent intent = new Intent(mContext, SportActivity.class);
        intent.putExtra("POSITION", position);
        intent.putExtra("TITLE", title);
        startActivity(intent);
    }

    public void syncronizeData() {
        // Does nothing while isSynchronizing is set, or before the spinner view is bound.
        if (!isSynchronizing) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(true);
                syncData(true);
            }
        }
    }

    /**
     * Shows the step goal and whether today's steps reach it. Example: a goal of 8000 and a steps
     * text of "9000" shows the achieved badge.
     */
    public void setGoal() {
        try {
            if (mContext != null) {
                int value = PreferenceController.getInstance(mContext).getUserSettings().getGoals();

                // A stored goal of 0 falls back to 10000 steps.
                if (value == 0)
                    value = 10000;
                int todaySteps = 0;
                if (mTvSteps != null)
                    todaySteps = Integer.parseInt(mTvSteps.getText().toString());

                mGoals.setText(String.format(mContext.getResources().getString(R.string.goals), value));
                mGoalAchieved.setVisibility((todaySteps >= value) ? View.VISIBLE : View.GONE);
            }
        } catch (Exception exception) {

        }
    }


    /**
     * Stamps the summary with the current time before caching it, so populateData accepts it until
     * the day ends. apply writes it in the background.
     */
    public void insertReportHome(ActivitiesBrief activitiesBrief) {
        try {
            if (activitiesBrief != null) {
                activitiesBrief.setSyncDate(new Date());
                SharedPreferences.Editor mEditor = mHomeDataPreferences.edit();

                mEditor.putString("br.com.lorravex.homedata", mGson.toJson(activitiesBrief));
                mEditor.apply();
                if (mContext != null) {
                    mTvSteps.setText(String.format(mContext.getResources().getString(R.string.step_label), activitiesBrief.getStep()));
                    // Unlike populateData, this writes the heart rate even when it is 0.
                    mTvHeartRate.setText(String.format(mContext.getResources().getString(R.string.heart_rate_label), activitiesBrief.getHeart_rate()));
                    mTvCalories.setText(String.format(mContext.getResources().getString(R.string.calories_label), activitiesBrief.getCalories()));
                    mTvSleep.setText(String.format(mContext.getResources().getString(R.string.sleep_label), mNumberFormat.format(activitiesBrief.getSleep_report())));
                }

                // The goal is refreshed through the activity, and only while the fragment is still
                // attached.
                if (getActivity() != null)
                    ((HomeActivity) getActivity()).callSetGoal();
            }
        } catch (Exception x) {

        }
    }


    /**
     * Fills the panel from a newly constructed WeatherResponse, so its default values act as the
     * empty state. If anything throws, filling stops there and later views keep their old text.
     */
    public void setWeatherDataEmpty() {
        try {
            mUserSettings = PreferenceController.getInstance(mContext).getUserSettings();
            WeatherResponse mWeatherResponse = new WeatherResponse();
            mBgImageWeather.setVisibility(mWeatherResponse.hasImageBackground(mImageWeather) ? View.VISIBLE : View.GONE);
            // The beach name comes from settings, so it appears even when the weather values are
            // blank.
            mCity.setText(String.format(mContext.getResources().getString(R.string.beach_result), mUserSettings.getBeach()));
            mTideShift.setText(mWeatherResponse.getSea().getTide().getShift());
            mTide.setText(mWeatherResponse.getSea().getTide().getState());
            mWaveHeight.setText(mWeatherResponse.getSea().getWave().getHeight());
            mWaveDirection.setText(mWeatherResponse.getSea().getWave().getDirection());
            mWindSpeed.setText(mWeatherResponse.getSea().getWind().getVelocity());
            mWindDirection.setText(mWeatherResponse.getSea().getWind().getDirection());
            mMoonVisibility.setText(mWeatherResponse.getMoon().getVisibility());
            mMoonPeriod.setText(mWeatherResponse.getMoon().getPhase());
        } catch (Throwable weatherCrash) {

        }
    }

    /**
     * Unlike the empty state, wave and wind values go through format strings with units and
     * labels. A throw stops the update at that view.
     */
    public void setWeatherData(WeatherResponse weather) {
        try {
            mUserSettings = PreferenceController.getInstance(mContext).getUserSettings();
            WeatherResponse mWeatherResponse = weather;
            if (mWeatherResponse != null) {
                mBgImageWeather.setVisibility(mWeatherResponse.hasImageBackground(mImageWeather) ? View.VISIBLE : View.GONE);
                mCity.setText(String.format(mContext.getResources().getString(R.string.beach_result), mUserSettings.getBeach()));
                mTideShift.setText(mWeatherResponse.getSea().getTide().getShift(), TextView.BufferType.EDITABLE);
                mTide.setText(mWeatherResponse.getSea().getTide().getState());
                mWaveHeight.setText(String.format(mContext.getResources().getString(R.string.tideboard_wave_value), mWeatherResponse.getSea().getWave().getHeight()));
                mWaveDirection.setText(String.format(mContext.getResources().getString(R.string.tideboard_wave_description), mWeatherResponse.getSea().getWave().getDirection()));
                mWindSpeed.setText(String.format(mContext.getResources().getString(R.string.tideboard_wind_value), mWeatherResponse.getSea().getWind().getVelocity()));
                mWindDirection.setText(String.format(mContext.getResources().getString(R.string.tideboard_wind_description), mWeatherResponse.getSea().getWind().getDirection()));
                mMoonVisibility.setText(mWeatherResponse.getMoon().getVisibility());
                mMoonPeriod.setText(mWeatherResponse.getMoon().getPhase());
            }
        } catch (Exception x) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the sport screen with no extras.
            case R.id.btn_steps:
                startActivity(new Intent(mContext, SportActivity.class));
                break;
            case R.id.btn_calorie:
                startSportActivities(2, StringUtils.capitalize(mContext.getResources().getString(R.string.calories)));
                break;
            case R.id.btn_herat_rate:
                startActivity(new Intent(mContext, HeartRateActivity.class));
                break;
            case R.id.btn_sleep:
                startActivity(new Intent(mContext, SleepActivity.class));
                break;
            case R.id.btn_selfie:
                try {
                    ((HomeActivity) getActivity()).requestCameraPermission();
                } catch (Throwable x) {
                }
                break;
            case R.id.btn_location_enabled:
                try {
                    // The same permission check as getWeather: with permission, only GPS can be
                    // missing, so location settings open; without it, the app's details page opens
                    // so the user can grant it.
                    if (RequestPermissionUtil.getInstance().checkPermissions((HomeActivity) getActivity(), true, false, false, false, false)) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, REQUEST_ENABLED_GPS);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The package URI points the details screen at this app.
                        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivityForResult(intent, REQUEST_PERMISSION);
                    }
                } catch (Throwable e1) {

                }
                break;
        }
    }

    public void openCameraSelfie() {
        try {
            Intent i = new Intent(mContext, CameraActivity.class);
            // Marks the camera as opened from the app, not from the band.
            i.putExtra("CAME_FROM_BAND", false);
            startActivity(i);
        } catch (Exception e) {

        }
    }

    /**
     * Tapping the permission overlay opens the tide board.
     */
    @OnClick(R.id.weather_blur)
    protected void openTideoard() {
        startActivity(new Intent(getContext(), TideBoardActivity.class));
    }

    /**
     * Opens the beach list and tells it the call came from home.
     */
    @OnClick(R.id.weather_beach_blur)
    protected void openTideoardList() {
        startActivity(new Intent(getContext(), TideBoardBeachesActivity.class).putExtra("calling", "home"));
    }

    /**
     * Asks the server for the day summary through a new controller each time; the result goes to
     * mSportCallback.
     */
    public void getHomeValues() {
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        SportAppController mPresenter = new SportAppController(mContext, mUser);
        mPresenter.setSportCallback(mSportCallback);
        mPresenter.getBriefData();
    }

    public void syncData(boolean isSwipeRefreshing) {
        this.isSwipeRefreshing = isSwipeRefreshing;
        // New lists for every sync, so records from an earlier read are never uploaded twice.
        mListSmaSport = new ArrayList<SmaSport>();
        mListSmaSleep = new ArrayList<SmaSleep>();
        mListSmaHeartRate = new ArrayList<SmaHeartRate>();
        // Goes on when online or when no refresh is showing. Offline with the spinner active, it
        // stops the spinner and shows a toast instead. The first call from initComplete therefore
        // goes on even offline.
        if (mActivity.isOnline() || !mSwipeRefreshLayout.isRefreshing()) {
            mUserSettings = PreferenceController.getInstance(mContext).getUserSettings();
            if (mSmaManager.isLoggedIn()) {
                // A logged-in band on a second connection is read directly. Its records arrive in
                // mSimpleSmaCallback, and onReadDataFinished then calls saveData.
                if (((HomeActivity)getActivity()).hasSecondConnection()) {
                    mSmaManager.readData(new byte[]{65, 67, 69});
                } else {
                    getHomeValues();
                }
            } else {
                getHomeValues();
            }
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            ToastUtil.show(mContext, "Verifique a internet do seu Android e tente novamente!");
        }
    }

    /**
     * Gathers band records for saveData. Each handler rewrites the record's date from a
     * space-separated date-time into the same fields with a T between date and time, then appends
     * it to the shared list.
     */
    SimpleSmaCallback mSimpleSmaCallback = new SimpleSmaCallback() {
        @Override
        public void onReadSportData(List<SmaSport> list) {
            for (SmaSport smaSport : list) {
                Date d = DateUtil.getInstance().parseDate(smaSport.date, "yyyy-MM-dd HH:mm:ss");
                smaSport.date = DateUtil.getInstance().formatDate(d, "yyyy-MM-dd'T'HH:mm:ss");
                mListSmaSport.add(smaSport);
            }
        }

        @Override
        public void onReadHeartRateData(List<SmaHeartRate> list) {
            for (SmaHeartRate smaHeartRate : list) {
                Date d = DateUtil.getInstance().parseDate(smaHeartRate.date, "yyyy-MM-dd HH:mm:ss");
                smaHeartRate.date = DateUtil.getInstance().formatDate(d, "yyyy-MM-dd'T'HH:mm:ss");
                mListSmaHeartRate.add(smaHeartRate);
            }
        }

        @Override
        public void onReadSleepData(List<SmaSleep> list) {
            for (SmaSleep smaSleep : list) {
                Date d = DateUtil.getInstance().parseDate(smaSleep.date, "yyyy-MM-dd HH:mm:ss");
                smaSleep.date = DateUtil.getInstance().formatDate(d, "yyyy-MM-dd'T'HH:mm:ss");
                mListSmaSleep.add(smaSleep);
            }
        }

        // This can arrive off the main thread, so saveData is posted to the UI thread. Nothing
        // runs if the fragment is detached; a failed read only stops the spinner.
        @Override
        public void onReadDataFinished(final boolean isSuccess) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            try {
                                saveData();
                                Log.i("SMA_SINC", "Sincronização finalizada");
                            } catch (Exception x) {
                            }
                        } else if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
        }
    };

    /**
     * Uploads the band records when at least one list has entries, else falls back to the server
     * summary. Both paths end in mSportCallback; a throw only stops the spinner.
     */
    public void saveData() {
        try {
            if (!mListSmaSport.isEmpty() || !mListSmaSleep.isEmpty() || !mListSmaHeartRate.isEmpty()) {
                SportAppController mController = new SportAppController(mContext, mUser);
                mController.setSportCallback(mSportCallback);
                mController.synchronize(mListSmaSport, mListSmaSleep, mListSmaHeartRate);
            } else {
                getHomeValues();
            }
        } catch (Throwable e) {
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}

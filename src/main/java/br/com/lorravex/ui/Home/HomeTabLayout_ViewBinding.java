package br.com.lorravex.ui.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the home tab's summary tiles and weather panel; the two weather prompts open the tide
 * board and the beach chooser.
 */
public class HomeTabLayout_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the binding as spent, so a second unbind throws.
   */
  private HomeTabLayout target;

  /**
   * Kept only so unbind can detach the two click listeners, because the target's fields for these
   * views are already null by then.
   */
  private View beachChooserView;
  private View tideBoardView;

  /**
   * Every lookup is required: a layout without one of these ids, or with a view of another type
   * there, throws here instead of leaving a null field. Runs on the UI thread.
   */
  @UiThread
  public HomeTabLayout_ViewBinding(final HomeTabLayout target, View source) {
    this.target = target;

    View view;
    target.mGoalAchieved = Utils.findRequiredViewAsType(source, R.id.goal_achieved, "field 'mGoalAchieved'", TextView.class);
    target.mGoals = Utils.findRequiredViewAsType(source, R.id.tv_goals, "field 'mGoals'", TextView.class);
    target.mTvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'mTvHeartRate'", TextView.class);
    target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
    target.mTvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'mTvSleep'", TextView.class);
    target.btnSleeps = Utils.findRequiredViewAsType(source, R.id.btn_sleep, "field 'btnSleeps'", RelativeLayout.class);
    target.btnSteps = Utils.findRequiredViewAsType(source, R.id.btn_steps, "field 'btnSteps'", RelativeLayout.class);
    target.btnSelfie = Utils.findRequiredViewAsType(source, R.id.btn_selfie, "field 'btnSelfie'", RelativeLayout.class);
    target.mImageWeather = Utils.findRequiredViewAsType(source, R.id.bg_weather, "field 'mImageWeather'", ImageView.class);
    target.mBgImageWeather = Utils.findRequiredViewAsType(source, R.id.bg_image_weather, "field 'mBgImageWeather'", ImageView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    target.mTideShift = Utils.findRequiredViewAsType(source, R.id.tide_shift, "field 'mTideShift'", TextView.class);
    target.mTide = Utils.findRequiredViewAsType(source, R.id.tide, "field 'mTide'", TextView.class);
    target.mWaveHeight = Utils.findRequiredViewAsType(source, R.id.wave_height, "field 'mWaveHeight'", TextView.class);
    target.mWaveDirection = Utils.findRequiredViewAsType(source, R.id.wave_direction, "field 'mWaveDirection'", TextView.class);
    target.mWindSpeed = Utils.findRequiredViewAsType(source, R.id.wind_speed, "field 'mWindSpeed'", TextView.class);
    target.mWindDirection = Utils.findRequiredViewAsType(source, R.id.wind_direction, "field 'mWindDirection'", TextView.class);
    target.mMoonVisibility = Utils.findRequiredViewAsType(source, R.id.moon_visibility, "field 'mMoonVisibility'", TextView.class);
    target.mMoonPeriod = Utils.findRequiredViewAsType(source, R.id.moon_period, "field 'mMoonPeriod'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'mTvSteps'", TextView.class);
    target.mWeatherBackground = Utils.findRequiredViewAsType(source, R.id.weather_background, "field 'mWeatherBackground'", LinearLayout.class);
    target.btnHeartRate = Utils.findRequiredViewAsType(source, R.id.btn_herat_rate, "field 'btnHeartRate'", RelativeLayout.class);
    target.btnCalorie = Utils.findRequiredViewAsType(source, R.id.btn_calorie, "field 'btnCalorie'", RelativeLayout.class);
    // Looked up once as a plain View so the same instance becomes the field and gets the listener.
    // The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.weather_beach_blur, "field 'mChooseBeachBlur' and method 'openTideoardList'");
    target.mChooseBeachBlur = Utils.castView(view, R.id.weather_beach_blur, "field 'mChooseBeachBlur'", LinearLayout.class);
    beachChooserView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTideoardList();
      }
    });
    // This view is both mPermissionScreen and the tap target that opens the tide board.
    view = Utils.findRequiredView(source, R.id.weather_blur, "field 'mPermissionScreen' and method 'openTideoard'");
    target.mPermissionScreen = Utils.castView(view, R.id.weather_blur, "field 'mPermissionScreen'", RelativeLayout.class);
    tideBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTideoard();
      }
    });
    target.mPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_location_title, "field 'mPermissionTitle'", TextView.class);
    target.mLocationDescription = Utils.findRequiredViewAsType(source, R.id.tv_location_description, "field 'mLocationDescription'", TextView.class);
    target.mLocationEnabled = Utils.findRequiredViewAsType(source, R.id.btn_location_enabled, "field 'mLocationEnabled'", Button.class);
    target.weather_bg_top = Utils.findRequiredViewAsType(source, R.id.weather_bg_top, "field 'weather_bg_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the target into a local and nulling the field first makes a repeated call throw
    // before anything is touched.
    HomeTabLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoalAchieved = null;
    target.mGoals = null;
    target.mTvHeartRate = null;
    target.mTvCalories = null;
    target.mTvSleep = null;
    target.btnSleeps = null;
    target.btnSteps = null;
    target.btnSelfie = null;
    target.mImageWeather = null;
    target.mBgImageWeather = null;
    target.mCity = null;
    target.mTideShift = null;
    target.mTide = null;
    target.mWaveHeight = null;
    target.mWaveDirection = null;
    target.mWindSpeed = null;
    target.mWindDirection = null;
    target.mMoonVisibility = null;
    target.mMoonPeriod = null;
    target.mSwipeRefreshLayout = null;
    target.mTvSteps = null;
    target.mWeatherBackground = null;
    target.btnHeartRate = null;
    target.btnCalorie = null;
    target.mChooseBeachBlur = null;
    target.mPermissionScreen = null;
    target.mPermissionTitle = null;
    target.mLocationDescription = null;
    target.mLocationEnabled = null;
    target.weather_bg_top = null;

    // The listeners close over the target, so detaching them here releases the target from the
    // views.
    beachChooserView.setOnClickListener(null);
    beachChooserView = null;
    tideBoardView.setOnClickListener(null);
    tideBoardView = null;
  }
}

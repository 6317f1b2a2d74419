/*
 * Connects the settings tab's views to the fields and click handlers of a SettingsTabLayout, using
 * ButterKnife's generated-binding pattern. The constructor looks up each view by resource id,
 * stores it on the target when the target has a matching field, and attaches a debounced click
 * listener that forwards to a target method. Each clickable view is also kept in a private field
 * so that unbind() can later detach its listener. The constructor must run before unbind(), and
 * unbind() may run only once.
 */
package br.com.lorravex.ui.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsTabLayout_ViewBinding implements Unbinder {
  /**
   * Holds the bound layout until unbind(); unbind() sets it to null, and that null is how a second
   * unbind() call is detected.
   */
  private SettingsTabLayout target;

  /**
   * These hold the clickable views so their listeners can be removed in unbind(), including views
   * the target keeps no field for.
   */
  private View btnHelpView;
  private View rowAlarmView;
  private View btnSedentarismView;
  private View btnTideBoardView;
  private View btnFindMyWatchView;
  private View btnConnectView;
  private View btnSmartWatchFeatureView;
  private View btnWaterConsumeView;
  private View rowNotificationView;
  private View btnGoalsView;
  private View btnChangeModelView;
  private View btnUnbindView;
  private View btnApplicationFeaturesView;
  private View btnUserGuideView;

  /**
   * Binding runs top to bottom, so the first missing id or wrong view type stops the constructor
   * and the later views are never bound.
   */
  @UiThread
  public SettingsTabLayout_ViewBinding(final SettingsTabLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'clickHelpItem'");
    // castView checks that the found view is a LinearLayout and fails with the field name if it is
    // not, so a layout change to another widget type breaks binding here.
    target.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", LinearLayout.class);
    btnHelpView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs
    // clickHelpItem only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View to whatever parameter type clickHelpItem declares, and
        // fails if the types do not match.
        target.clickHelpItem(Utils.castParam(p0, "doClick", 0, "clickHelpItem", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.row_alarm, "field 'rowAlarm' and method 'clickAlarmItem'");
    target.rowAlarm = Utils.castView(view, R.id.row_alarm, "field 'rowAlarm'", LinearLayout.class);
    rowAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlarmItem(Utils.castParam(p0, "doClick", 0, "clickAlarmItem", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sedentarism, "field 'btnSedentarism' and method 'clickSedentarismItem'");
    target.btnSedentarism = Utils.castView(view, R.id.btn_sedentarism, "field 'btnSedentarism'", LinearLayout.class);
    btnSedentarismView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSedentarismItem(Utils.castParam(p0, "doClick", 0, "clickSedentarismItem", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tide_board, "field 'btnTideBoard' and method 'clickTideBoard'");
    target.btnTideBoard = Utils.castView(view, R.id.btn_tide_board, "field 'btnTideBoard'", LinearLayout.class);
    btnTideBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTideBoard(Utils.castParam(p0, "doClick", 0, "clickTideBoard", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_my_watch, "field 'btnFindMyWatch' and method 'clickFindMyWatch'");
    target.btnFindMyWatch = Utils.castView(view, R.id.btn_find_my_watch, "field 'btnFindMyWatch'", LinearLayout.class);
    btnFindMyWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFindMyWatch(Utils.castParam(p0, "doClick", 0, "clickFindMyWatch", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'clickConnectmItem'");
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", LinearLayout.class);
    btnConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConnectmItem(Utils.castParam(p0, "doClick", 0, "clickConnectmItem", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_smartwatch_features, "field 'btnSmartWatchFeature' and method 'clickSmartWatchFeatureItem'");
    target.btnSmartWatchFeature = Utils.castView(view, R.id.btn_smartwatch_features, "field 'btnSmartWatchFeature'", LinearLayout.class);
    btnSmartWatchFeatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSmartWatchFeatureItem(Utils.castParam(p0, "doClick", 0, "clickSmartWatchFeatureItem", 0));
      }
    });
    // These views get fields but no listeners, so no private reference to them is kept and
    // unbind() only nulls the target fields.
    target.tvNameBand = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNameBand'", TextView.class);
    // The model text field is bound to the R.id.tv_email view, so the layout must keep that id on
    // the view meant for the model.
    target.tvModelBand = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvModelBand'", TextView.class);
    target.mBatteryPerc = Utils.findRequiredViewAsType(source, R.id.tv_battery_perc, "field 'mBatteryPerc'", TextView.class);
    target.mIvWatch = Utils.findRequiredViewAsType(source, R.id.iv_watch, "field 'mIvWatch'", ImageView.class);
    target.mSwitchFeed = Utils.findRequiredViewAsType(source, R.id.swt_enabled_feed, "field 'mSwitchFeed'", Switch.class);
    target.tvBtnSteps = Utils.findRequiredViewAsType(source, R.id.btn_select_steps, "field 'tvBtnSteps'", TextView.class);
    // Views from here down have a click handler but no target field; the only reference to each is
    // the private one used for cleanup.
    view = Utils.findRequiredView(source, R.id.btn_water_consume, "method 'clickWaterComsume'");
    btnWaterConsumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWaterComsume(Utils.castParam(p0, "doClick", 0, "clickWaterComsume", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.row_notification, "method 'clickOpenNotificationAppList'");
    rowNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpenNotificationAppList(Utils.castParam(p0, "doClick", 0, "clickOpenNotificationAppList", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goals, "method 'clickSetGoalItem'");
    btnGoalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetGoalItem(Utils.castParam(p0, "doClick", 0, "clickSetGoalItem", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trocar_modelo, "method 'clickChangeModel'");
    btnChangeModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers from here on take no parameters, so the clicked view is not passed and
        // castParam is not needed.
        target.clickChangeModel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'unbind'");
    btnUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the layout's own unbind() method, not this Unbinder's unbind().
        target.unbind();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_application_features, "method 'openApplicationFeature'");
    btnApplicationFeaturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openApplicationFeature();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_guide, "method 'openUserGuide'");
    btnUserGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUserGuide();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsTabLayout target = this.target;
    // A second call finds target already null and throws, which catches double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the target drop its view references once the view hierarchy is gone.
    target.btnHelp = null;
    target.rowAlarm = null;
    target.btnSedentarism = null;
    target.btnTideBoard = null;
    target.btnFindMyWatch = null;
    target.btnConnect = null;
    target.btnSmartWatchFeature = null;
    target.tvNameBand = null;
    target.tvModelBand = null;
    target.mBatteryPerc = null;
    target.mIvWatch = null;
    target.mSwitchFeed = null;
    target.tvBtnSteps = null;

    // Removing each listener matters because the anonymous listeners capture target; a view that
    // outlived the binding would otherwise keep the layout alive.
    btnHelpView.setOnClickListener(null);
    btnHelpView = null;
    rowAlarmView.setOnClickListener(null);
    rowAlarmView = null;
    btnSedentarismView.setOnClickListener(null);
    btnSedentarismView = null;
    btnTideBoardView.setOnClickListener(null);
    btnTideBoardView = null;
    btnFindMyWatchView.setOnClickListener(null);
    btnFindMyWatchView = null;
    btnConnectView.setOnClickListener(null);
    btnConnectView = null;
    btnSmartWatchFeatureView.setOnClickListener(null);
    btnSmartWatchFeatureView = null;
    btnWaterConsumeView.setOnClickListener(null);
    btnWaterConsumeView = null;
    rowNotificationView.setOnClickListener(null);
    rowNotificationView = null;
    btnGoalsView.setOnClickListener(null);
    btnGoalsView = null;
    btnChangeModelView.setOnClickListener(null);
    btnChangeModelView = null;
    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
    btnApplicationFeaturesView.setOnClickListener(null);
    btnApplicationFeaturesView = null;
    btnUserGuideView.setOnClickListener(null);
    btnUserGuideView = null;
  }
}

/*
 * Connects a HeartRateSettingsFragment to its layout and its click handlers. The constructor finds
 * each view by id and stores the three button containers and three labels in the fragment's
 * fields. It attaches a listener to the start, stop, interval and save views, and each listener
 * calls openDateMonitor, openInterval or saveHeartRateSettings. The clicked views are also kept in
 * private fields so that unbind can detach their listeners. unbind sets the fragment's fields to
 * null, removes those four listeners and can run only once.
 */
package br.com.lorravex.ui.HeartRate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HeartRateSettingsFragment_ViewBinding implements Unbinder {
  private HeartRateSettingsFragment target;

  /**
   * Kept only so that unbind can clear their listeners. The save button has no field in the
   * fragment, so this is the only reference to it here.
   */
  private View btnStartMonitorView;
  private View btnStopMonitorView;
  private View btnMonitorMinuteView;
  private View btnSaveHeartRateView;

  @UiThread
  public HeartRateSettingsFragment_ViewBinding(final HeartRateSettingsFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate because this view also gets a listener. The message names both
    // the field and the method that need this id.
    view = Utils.findRequiredView(source, R.id.btn_start_monitor, "field 'mBtnStartMonitor' and method 'openDateMonitor'");
    target.mBtnStartMonitor = Utils.castView(view, R.id.btn_start_monitor, "field 'mBtnStartMonitor'", RelativeLayout.class);
    btnStartMonitorView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, and openDateMonitor uses its id to tell start from stop.
        target.openDateMonitor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop_monitor, "field 'mBtnStopMonitor' and method 'openDateMonitor'");
    target.mBtnStopMonitor = Utils.castView(view, R.id.btn_stop_monitor, "field 'mBtnStopMonitor'", RelativeLayout.class);
    btnStopMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the start button; only the view passed in differs.
        target.openDateMonitor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_monitor_minute, "field 'mBtnMonitorMinutes' and method 'openInterval'");
    target.mBtnMonitorMinutes = Utils.castView(view, R.id.btn_monitor_minute, "field 'mBtnMonitorMinutes'", RelativeLayout.class);
    btnMonitorMinuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openInterval();
      }
    });
    target.mStartMonitor = Utils.findRequiredViewAsType(source, R.id.tx_start_monitor, "field 'mStartMonitor'", TextView.class);
    target.mStopMonitor = Utils.findRequiredViewAsType(source, R.id.tx_stop_monitor, "field 'mStopMonitor'", TextView.class);
    target.mMonitorInterval = Utils.findRequiredViewAsType(source, R.id.tx_monitor_interval, "field 'mMonitorInterval'", TextView.class);
    // Save gets only a listener, because the fragment has no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_save_heart_rate, "method 'saveHeartRateSettings'");
    btnSaveHeartRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveHeartRateSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnStartMonitor = null;
    target.mBtnStopMonitor = null;
    target.mBtnMonitorMinutes = null;
    target.mStartMonitor = null;
    target.mStopMonitor = null;
    target.mMonitorInterval = null;

    // Removing the listeners stops later clicks from reaching a fragment that is no longer bound.
    btnStartMonitorView.setOnClickListener(null);
    btnStartMonitorView = null;
    btnStopMonitorView.setOnClickListener(null);
    btnStopMonitorView = null;
    btnMonitorMinuteView.setOnClickListener(null);
    btnMonitorMinuteView = null;
    btnSaveHeartRateView.setOnClickListener(null);
    btnSaveHeartRateView = null;
  }
}

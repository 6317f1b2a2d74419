/*
 * Fills and clears the three TextView fields of a heart-rate row holder. The constructor finds
 * each id in the row view and fails if a view is missing or has the wrong type; unbind sets the
 * fields back to null.
 */
package br.com.lorravex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HeartRateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HeartRateListAdapter.ViewHolder target;

  @UiThread
  public HeartRateListAdapter$ViewHolder_ViewBinding(HeartRateListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvMonitorDate = Utils.findRequiredViewAsType(source, R.id.tv_monitor_date, "field 'mTvMonitorDate'", TextView.class);
    target.mTvMonitorTime = Utils.findRequiredViewAsType(source, R.id.tv_monitor_time, "field 'mTvMonitorTime'", TextView.class);
    target.mTvMonitorValue = Utils.findRequiredViewAsType(source, R.id.tv_monitor_value, "field 'mTvMonitorValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMonitorDate = null;
    target.mTvMonitorTime = null;
    target.mTvMonitorValue = null;
  }
}

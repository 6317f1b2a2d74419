/*
 * Connects a HeartRateFragment to its layout. The constructor finds the readings list, the average
 * and last-update labels and the empty-state container in the root view and stores them in the
 * fragment. unbind sets the same four fields back to null. Each lookup fails when its id is absent
 * or the view has another type, and the error message names the field. unbind works once; after
 * target is cleared, a second call throws IllegalStateException.
 */
package br.com.lorravex.ui.HeartRate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HeartRateFragment_ViewBinding implements Unbinder {
  private HeartRateFragment target;

  @UiThread
  public HeartRateFragment_ViewBinding(HeartRateFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.heart_rate_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeartTotal = Utils.findRequiredViewAsType(source, R.id.tv_heart_total, "field 'mHeartTotal'", TextView.class);
    target.mLastUpdate = Utils.findRequiredViewAsType(source, R.id.last_updated, "field 'mLastUpdate'", TextView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.tutorial, "field 'mEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mHeartTotal = null;
    target.mLastUpdate = null;
    target.mEmpty = null;
  }
}

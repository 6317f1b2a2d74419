/*
 * Fills and clears the name and marker TextViews of a beach row holder. The constructor fails if a
 * view id is missing or has the wrong type; unbind sets both fields back to null.
 */
package br.com.lorravex.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TideBoardBeachAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private TideBoardBeachAdapter.CustomViewHolder target;

  @UiThread
  public TideBoardBeachAdapter$CustomViewHolder_ViewBinding(
      TideBoardBeachAdapter.CustomViewHolder target, View source) {
    this.target = target;

    target.mCityName = Utils.findRequiredViewAsType(source, R.id.tx_beach_name, "field 'mCityName'", TextView.class);
    target.mSelected = Utils.findRequiredViewAsType(source, R.id.tx_beach_selected, "field 'mSelected'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TideBoardBeachAdapter.CustomViewHolder target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityName = null;
    target.mSelected = null;
  }
}

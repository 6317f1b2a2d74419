/*
 * Assigns the grid with id vp_watch_model in the source view to ChooseWatchFragment.mGridView and
 * nulls that field again on unbind.
 */
package br.com.lorravex.ui.Watch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChooseWatchFragment_ViewBinding implements Unbinder {
  private ChooseWatchFragment target;

  @UiThread
  public ChooseWatchFragment_ViewBinding(ChooseWatchFragment target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.vp_watch_model, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseWatchFragment target = this.target;
    // A repeated unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
  }
}

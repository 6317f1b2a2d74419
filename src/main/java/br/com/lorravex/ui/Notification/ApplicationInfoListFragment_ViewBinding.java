/*
 * Binds the RecyclerView with id app_list from the given view into an ApplicationInfoListFragment,
 * and clears that field again on unbind.
 */
package br.com.lorravex.ui.Notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ApplicationInfoListFragment_ViewBinding implements Unbinder {
  private ApplicationInfoListFragment target;

  @UiThread
  public ApplicationInfoListFragment_ViewBinding(ApplicationInfoListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationInfoListFragment target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

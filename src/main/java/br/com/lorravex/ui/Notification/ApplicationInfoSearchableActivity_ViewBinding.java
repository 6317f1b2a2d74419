/*
 * Binds the toolbar and the app_list RecyclerView into an ApplicationInfoSearchableActivity, and
 * nulls both fields on unbind. Both lookups are required, so a layout that lacks either id makes
 * construction fail.
 */
package br.com.lorravex.ui.Notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ApplicationInfoSearchableActivity_ViewBinding implements Unbinder {
  private ApplicationInfoSearchableActivity target;

  /**
   * For activities, the window's decor view is the root that both ids are searched under.
   */
  @UiThread
  public ApplicationInfoSearchableActivity_ViewBinding(ApplicationInfoSearchableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationInfoSearchableActivity_ViewBinding(ApplicationInfoSearchableActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationInfoSearchableActivity target = this.target;
    // The target field is the only once-only guard, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}

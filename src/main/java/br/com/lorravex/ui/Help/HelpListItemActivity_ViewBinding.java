package br.com.lorravex.ui.Help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the toolbar of HelpListItemActivity.
 */
public class HelpListItemActivity_ViewBinding implements Unbinder {
  private HelpListItemActivity target;

  @UiThread
  public HelpListItemActivity_ViewBinding(HelpListItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpListItemActivity_ViewBinding(HelpListItemActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpListItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}

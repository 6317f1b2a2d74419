package br.com.lorravex.ui.Step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds SportActivity's toolbar.
 */
public class SportActivity_ViewBinding implements Unbinder {
  private SportActivity target;

  /**
   * Uses the decor view, so setContentView must have run before binding.
   */
  @UiThread
  public SportActivity_ViewBinding(SportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportActivity_ViewBinding(SportActivity target, View source) {
    this.target = target;

    // Required: the layout must hold a Toolbar with id my_toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}

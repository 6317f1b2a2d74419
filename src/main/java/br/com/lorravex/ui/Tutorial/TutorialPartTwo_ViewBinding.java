/*
 * Fills a TutorialPartTwo activity's toolbar and pager fields from its view hierarchy and clears
 * them on unbind. The one-argument constructor searches the window's decor view, so the content
 * view must already be set when it runs.
 */
package br.com.lorravex.ui.Tutorial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TutorialPartTwo_ViewBinding implements Unbinder {
  private TutorialPartTwo target;

  @UiThread
  public TutorialPartTwo_ViewBinding(TutorialPartTwo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialPartTwo_ViewBinding(TutorialPartTwo target, View source) {
    this.target = target;

    // Both lookups throw if an id is missing or the view found has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tutorial_connection_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialPartTwo target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
  }
}

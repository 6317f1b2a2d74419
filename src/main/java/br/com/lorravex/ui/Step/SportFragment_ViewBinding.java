package br.com.lorravex.ui.Step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the tab bar and the pager of fragment_sport.
 */
public class SportFragment_ViewBinding implements Unbinder {
  private SportFragment target;

  /**
   * Source is the fragment's inflated root; both ids must be in it with these types.
   */
  @UiThread
  public SportFragment_ViewBinding(SportFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_sport, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_sport, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind throws.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

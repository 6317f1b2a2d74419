/*
 * Binds the ViewPager and TabLayout by resource id into an ApplicattionsInfoFragment, and nulls
 * both fields on unbind. The fragment's initComplete uses these fields, so they must be bound
 * before it runs.
 */
package br.com.lorravex.ui.Notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ApplicattionsInfoFragment_ViewBinding implements Unbinder {
  private ApplicattionsInfoFragment target;

  @UiThread
  public ApplicattionsInfoFragment_ViewBinding(ApplicattionsInfoFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.application_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.application_tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  /**
   * Clears the target reference first so that a repeated call is caught by the null check and
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplicattionsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}

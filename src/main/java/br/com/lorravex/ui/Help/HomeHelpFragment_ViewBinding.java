/*
 * Connects HomeHelpFragment to its layout: it looks up four required views, stores the smartwatch
 * features view as a LinearLayout field, and attaches debouncing click listeners that call the
 * fragment's matching methods. Each clicked view is also kept in its own field so unbind can
 * detach every listener and release the fragment.
 */
package br.com.lorravex.ui.Help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeHelpFragment_ViewBinding implements Unbinder {
  private HomeHelpFragment target;

  /**
   * Each of these fields keeps one clicked view so unbind can remove its listener.
   */
  private View view2131296357;

  private View view2131296338;

  private View view2131296331;

  private View view2131296369;

  @UiThread
  public HomeHelpFragment_ViewBinding(final HomeHelpFragment target, View source) {
    this.target = target;

    // One local variable is reused for all four lookups, and each view is copied into its own
    // field before the next lookup.
    View view;
    // The description string only appears in the exception that is thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_smartwatch_features, "field 'mSmartwatchFeatures' and method 'openSmartwatchFeatures'");
    // castView throws if btn_smartwatch_features is not a LinearLayout, so the layout and the
    // field type must match.
    target.mSmartwatchFeatures = Utils.castView(view, R.id.btn_smartwatch_features, "field 'mSmartwatchFeatures'", LinearLayout.class);
    view2131296357 = view;
    // The listener holds the final target parameter, not this.target, so it keeps the fragment
    // reachable until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener filters rapid repeat taps before it calls doClick, so a double
      // tap starts the activity only once.
      @Override
      public void doClick(View p0) {
        target.openSmartwatchFeatures();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "method 'openHelpCenter'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHelpCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_faq, "method 'openFaq'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFaq();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_guide, "method 'openUserGuide'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUserGuide();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails at the check above instead of
    // clearing the views twice.
    this.target = null;

    target.mSmartwatchFeatures = null;

    // The listeners are removed because each one captured the fragment and would otherwise keep it
    // alive through these views.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}

/*
 * Connects AlarmActivity's bound fields to views in its layout and routes taps on the create
 * button to createAlarm. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it. unbind reverses this by clearing the fields and the click listener,
 * and it may run only once.
 */
package br.com.lorravex.ui.Alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlarmActivity_ViewBinding implements Unbinder {
  private AlarmActivity target;

  private View view2131296449;

  @UiThread
  public AlarmActivity_ViewBinding(AlarmActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmActivity_ViewBinding(final AlarmActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_alerm, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_alarm, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTutorial = Utils.findRequiredViewAsType(source, R.id.tutorial, "field 'mTutorial'", RelativeLayout.class);
    // The create button is both a field and a click target, so its view is also kept in
    // view2131296449 for unbind.
    view = Utils.findRequiredView(source, R.id.fab_create_alarm, "field 'mFab' and method 'createAlarm'");
    target.mFab = Utils.castView(view, R.id.fab_create_alarm, "field 'mFab'", FloatingActionButton.class);
    view2131296449 = view;
    // The debouncing listener drops rapid repeat taps before it calls createAlarm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAlarm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mTutorial = null;
    target.mFab = null;

    view2131296449.setOnClickListener(null);
    view2131296449 = null;
  }
}

/*
 * Connects the six view fields of a FeedTabLayout to views found by id under a source view, and
 * disconnects them again. The constructor fills every field, and unbind nulls the same fields.
 * ButterKnife.bind in FeedTabLayout.initView relies on this pairing.
 */
package br.com.lorravex.ui.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeedTabLayout_ViewBinding implements Unbinder {
  private FeedTabLayout target;

  @UiThread
  public FeedTabLayout_ViewBinding(FeedTabLayout target, View source) {
    this.target = target;

    // ButterKnife's Utils throws if an id is missing or the view has a different type; the quoted
    // text names the field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_feeds, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_feeds, "field 'mRecyclerView'", RecyclerView.class);
    target.mTutorial = Utils.findRequiredViewAsType(source, R.id.tutorial, "field 'mTutorial'", RelativeLayout.class);
    target.mTutorialImage = Utils.findRequiredViewAsType(source, R.id.iv_tutorial, "field 'mTutorialImage'", ImageView.class);
    target.mTutorialTitle = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_title, "field 'mTutorialTitle'", TextView.class);
    target.mTutorialDescription = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_description, "field 'mTutorialDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedTabLayout target = this.target;
    // Only one unbind is allowed; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, which is why FeedTabLayout
    // null-checks mSwipeRefreshLayout in its callbacks.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTutorial = null;
    target.mTutorialImage = null;
    target.mTutorialTitle = null;
    target.mTutorialDescription = null;
  }
}

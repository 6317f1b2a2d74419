/*
 * Connects a FeedWebViewActivity to its toolbar and web view. The constructors find both views by
 * id and write them into the activity's fields, and unbind sets those fields back to null.
 */
package br.com.lorravex.ui.Feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeedWebViewActivity_ViewBinding implements Unbinder {
  private FeedWebViewActivity target;

  @UiThread
  public FeedWebViewActivity_ViewBinding(FeedWebViewActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or both
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedWebViewActivity_ViewBinding(FeedWebViewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_news, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is cleared, any later unbind throws IllegalStateException.
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
  }
}

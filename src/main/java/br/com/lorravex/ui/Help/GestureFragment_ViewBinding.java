/*
 * Wires GestureFragment.mWebView to the my_webview view, throwing if that id is missing from the
 * source view or is not a WebView, and unbind clears the field once.
 */
package br.com.lorravex.ui.Help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GestureFragment_ViewBinding implements Unbinder {
  private GestureFragment target;

  @UiThread
  public GestureFragment_ViewBinding(GestureFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureFragment target = this.target;
    // A second unbind throws, because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}

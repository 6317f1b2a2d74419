/*
 * Shows the bundled list_gestures.html asset in a WebView with JavaScript enabled and sets the
 * activity title from the daubt string. mContext is stored in onAttach, and init reads it when it
 * sets the title.
 */
package br.com.lorravex.ui.Help;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.lorravex.R;
import br.com.lorravex.ui.Base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

public class GestureFragment extends BaseFragment {

    @BindView(R.id.my_webview)
    WebView mWebView;

    Context mContext;
    /**
     * Points at a file packaged in the app's assets folder, not at a network page.
     */
    String mUrl = "file:///android_asset/list_gestures.html";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_gestures;
    }

    @Override
    protected void init() {
        getActivity().setTitle(mContext.getResources().getString(R.string.daubt));
    }

    @Override
    protected void initView(View v) {
        // Binds mWebView; it must come before the settings below, which read that field.
        ButterKnife.bind(this, v);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The WebViewClient keeps page navigation inside this WebView rather than handing URLs to
        // another app, and the WebChromeClient provides the browser-level callbacks that
        // JavaScript pages use.
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void initComplete() { }

}

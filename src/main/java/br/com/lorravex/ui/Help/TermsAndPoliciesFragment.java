/*
 * Shows a remote page in a WebView, picking both the page and the screen title from the
 * SCREEN_TYPE argument. init sets mUrl and the title, initView binds mWebView, and initComplete
 * configures the WebView and loads mUrl, so init has to run before initComplete.
 */
package br.com.lorravex.ui.Help;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.lorravex.R;
import br.com.lorravex.ui.Base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.apache.commons.lang3.StringUtils;

public class TermsAndPoliciesFragment extends BaseFragment {
    Context mContext;
    String mUrl;

    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    public void onAttach (Context context){
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_terms_and_policies;
    }

    @Override
    protected void init() {
        // getInt returns 0 when SCREEN_TYPE is absent. That value, like any other besides 1, 2 or
        // 3, finishes the host activity and leaves mUrl null. 1, 2 and 3 each pick a page and
        // title the screen with R.string.terms, privacities or faq, capitalized.
        switch (getArguments().getInt("SCREEN_TYPE")){
            case 1:
                mUrl = "https://api.vendor.example/revolution/termos_de_uso";
                getActivity().setTitle(StringUtils.capitalize(mContext.getResources().getString(R.string.terms)));
                break;
            case 2:
                mUrl = "https://api.vendor.example/revolution/politica_de_privacidade";
                getActivity().setTitle(StringUtils.capitalize(mContext.getResources().getString(R.string.privacities)));
                break;
            case 3:
                mUrl = "https://api.vendor.example/revolution/faq";
                getActivity().setTitle(StringUtils.capitalize(mContext.getResources().getString(R.string.faq)));
                break;
            default:
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initComplete() {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it
        // off to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        // JavaScript is off by default in a WebView, so it has to be enabled before loadUrl for
        // the page's scripts to run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(mUrl);
    }
}

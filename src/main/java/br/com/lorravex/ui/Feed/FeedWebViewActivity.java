package br.com.lorravex.ui.Feed;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.lorravex.R;
import br.com.lorravex.ui.Base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows a news article, the "FeedUrl" extra, in a web view.
 */
public class FeedWebViewActivity extends BaseActivity {

    @BindView(R.id.my_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.wv_news)
    WebView mWebView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_feed_web_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        applyFontForToolbarTitle(this, mToolbar);
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Links open inside this view rather than in an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(getIntent().getStringExtra("FeedUrl"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

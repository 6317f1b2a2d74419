package br.com.lorravex.ui.Help;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.lorravex.R;
import br.com.lorravex.extra.Constant;
import br.com.lorravex.models.WatchModel;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.retrofit.IBaseService;
import br.com.lorravex.ui.Base.FragmentHostActivity;

/**
 * The user guide of the watch family in the "br.com.lorravex.watch.family" extra; without it, of
 * the stored watch's family, or of family 2 when no watch is stored.
 */
public class UserGuideActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_guide;
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        super.initComplete(savedInstanceState);
        int family = getIntent().getIntExtra(Constant.PREFERENCE_WATCH_FAMILY, 0);
        if (family == 0) {
            WatchModel watch = PreferenceController.getInstance(this).getWatch();
            family = (watch != null && watch.parent_id != null) ? watch.parent_id : 2;
        }
        WebView webView = (WebView) findViewById(R.id.wv_user_guide);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Family 1 has its own guide; every other family gets the full-display one.
        webView.loadUrl(family == 1 ? IBaseService.URL_USER_GUIDE_SKYDIVER : IBaseService.URL_USER_GUIDE_FULLDISPLAY);
    }
}

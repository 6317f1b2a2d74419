package br.com.lorravex.ui.Notification;

import android.app.SearchManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import br.com.lorravex.R;
import br.com.lorravex.adapters.AppListAdapter;
import br.com.lorravex.models.AppInstalled;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The installed apps whose label holds the search text (SearchManager.QUERY), each with its notify
 * switch.
 */
public class ApplicationInfoSearchableActivity extends BaseActivity {
    @BindView(R.id.my_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.app_list)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_application_info_searchable;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // Binding comes first; mToolbar is null until then and the next two calls use it.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        applyFontForToolbarTitle(this, mToolbar);
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        // String.valueOf turns a missing extra into the text "null" instead of throwing. Both the
        // query and the labels are lower-cased, so the match ignores case.
        String query = String.valueOf(getIntent().getStringExtra(SearchManager.QUERY)).toLowerCase();
        // Package names whose notify switch is on; each listed app's switch starts from membership
        // here.
        List<String> appsAble = PreferenceController.getInstance(this).getAppsShouldNotify();
        List<AppInstalled> apps = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        // Every installed app is scanned, system ones included, and an empty query matches all of
        // them.
        for (ApplicationInfo app : packageManager.getInstalledApplications(PackageManager.GET_META_DATA)) {
            String label = String.valueOf(packageManager.getApplicationLabel(app));
            if (label.toLowerCase().contains(query))
                apps.add(new AppInstalled(app.packageName, label, appsAble.contains(app.packageName)));
        }
        // The order comes from AppInstalled's own comparison.
        Collections.sort(apps);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new AppListAdapter(this, apps));
    }
}

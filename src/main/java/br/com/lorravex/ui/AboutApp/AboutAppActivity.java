package br.com.lorravex.ui.AboutApp;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.ui.Base.FragmentHostActivity;

/**
 * About the app: its name and version, from the package info.
 */
public class AboutAppActivity extends FragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        super.initComplete(savedInstanceState);
        ((TextView) findViewById(R.id.tv_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // Flags are 0 because only the version name and code are used. If the lookup fails,
            // the version text stays as the layout has it.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.tv_app_version)).setText(getString(R.string.about_app_version, info.versionName, info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}

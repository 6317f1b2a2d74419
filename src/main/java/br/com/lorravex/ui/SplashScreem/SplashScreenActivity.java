/*
 * Decides where the app goes at launch. On first run, while the stored notify-app string is empty,
 * getAppList scans installed packages, keeps those whose labels contain one of seven keywords,
 * saves them through PreferenceController and then calls doLogin; otherwise doLogin runs at once.
 * doLogin sends the user to LoginActivity when no cached user exists, or asks AccountController to
 * fetch the account again with the stored client, uid and token. The answer comes back through
 * mAccountCallback: a reply goes to goToHome, which opens HomeActivity, ChooseWatchActivity or
 * LoginActivity; a failure offers a retry dialog; a timeout routes on the same rules as a good
 * reply without refreshing credentials.
 */
package br.com.lorravex.ui.SplashScreem;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import br.com.lorravex.R;
import br.com.lorravex.callbacks.AccountCallback;
import br.com.lorravex.callbacks.OnAlertClickListener;
import br.com.lorravex.models.User;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.models.sma.responses.UserSuccessResponse;
import br.com.lorravex.presenters.AccountController;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Account.LoginActivity;
import br.com.lorravex.ui.Base.BaseActivity;
import br.com.lorravex.ui.Home.HomeActivity;
import br.com.lorravex.ui.Watch.ChooseWatchActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bestmafen.smablelib.component.SmaManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SplashScreenActivity extends BaseActivity {

    Context mContext;

    @BindView(R.id.iv_technos_splash)
    ImageView mImageView;

    @BindView(R.id.my_progress_bar)
    ProgressBar mProgressBar;

    /**
     * Private preference file, read only in initComplete to decide whether the app scan still has
     * to run.
     */
    SharedPreferences mPreferences;

    /**
     * Cached login read once in init; null means there is no stored session, and doLogin then goes
     * straight to the login screen. Every retry reuses this same object.
     */
    User mUser;

    /**
     * Read once in init and checked only when the watch manager reports no login, to choose
     * between the home screen and watch selection.
     */
    UserSettings mUserSettings;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_splash_screen;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        mPreferences = getSharedPreferences("br.com.lorravex", Context.MODE_PRIVATE);
        mUser = PreferenceController.getInstance(this).getUser();
        mUserSettings = PreferenceController.getInstance(this).getUserSettings();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        // Both branches end in doLogin; the scan runs first only while the string under this key
        // is empty, and a missing key counts as empty because of the empty default.
        if(mPreferences.getString("br.com.lorravex.appsnotify", "").isEmpty()){
            getAppList();
        }else{
            doLogin();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Public so the retry dialog can call it again; each call registers the callback before it
     * sends the request, so the reply reaches this activity.
     */
    public void doLogin() {
        if(mUser != null){
            try {
                // The bar shows while the request is pending; goToHome and onGetFailure hide it
                // again.
                mProgressBar.setVisibility(View.VISIBLE);
                AccountController.getInstance(mContext).setOnAccountCallback(mAccountCallback);
                AccountController.getInstance(mContext).getUser(mUser.getClient(), mUser.getUid(), mUser.getToken());
            }catch (Throwable e){

            }
        }else{
            // Without a stored user no request is made, and the splash finishes so Back does not
            // return to it.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Builds the list of package names to notify about, then always goes on to doLogin, even when
     * nothing matched and an empty list is stored.
     */
    private void getAppList(){
        /**
         * get cell phone app list
         */
        List<String> mApps = new ArrayList<>();
        List<ApplicationInfo> apps = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for(ApplicationInfo app : apps) {
            // Only updated system apps and apps without the system flag are checked; a
            // preinstalled system app that was never updated falls through both branches and is
            // skipped.
            if ((app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                // Updated system application
                if(getAppNameFromPkgName(app.packageName).toLowerCase().contains("waze") ||
                    getAppNameFromPkgName(app.packageName).toLowerCase().contains("whatsapp") ||
                    getAppNameFromPkgName(app.packageName).toLowerCase().contains("uber") ||
                    getAppNameFromPkgName(app.packageName).toLowerCase().contains("agenda") ||
                    getAppNameFromPkgName(app.packageName).toLowerCase().contains("facebook") ||
                    getAppNameFromPkgName(app.packageName).toLowerCase().contains("instagram") ||
                    getAppNameFromPkgName(app.packageName).toLowerCase().contains("gmail")){
                    // The match is a case-insensitive substring test on the label: a label
                    // "WhatsApp Business" lowercases to "whatsapp business", which contains
                    // "whatsapp", so its package name is added. Each package is visited once, so
                    // no name enters the list twice.
                    mApps.add(app.packageName);
                }
            } else {
                // Installed (non-system) application
                if((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
                    // Same seven keywords as the updated-system branch; both keyword lists have to
                    // be changed together.
                    if(getAppNameFromPkgName(app.packageName).toLowerCase().contains("waze") ||
                        getAppNameFromPkgName(app.packageName).toLowerCase().contains("whatsapp") ||
                        getAppNameFromPkgName(app.packageName).toLowerCase().contains("uber") ||
                        getAppNameFromPkgName(app.packageName).toLowerCase().contains("agenda") ||
                        getAppNameFromPkgName(app.packageName).toLowerCase().contains("facebook") ||
                        getAppNameFromPkgName(app.packageName).toLowerCase().contains("instagram") ||
                        getAppNameFromPkgName(app.packageName).toLowerCase().contains("gmail")){
                        mApps.add(app.packageName);
                    }
                }
            }
        }
        PreferenceController.getInstance(this).setAppsShouldNotify(mApps);
        doLogin();
    }

    /**
     * Returns the label users see for a package; when the package is not found it falls back to
     * the package name, so a failed lookup still gives a string to lowercase.
     */
    public String getAppNameFromPkgName(String Packagename) {
        String Appname;
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(Packagename, PackageManager.GET_META_DATA);
            Appname = (String) packageManager.getApplicationLabel(info);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Appname = Packagename;
        }
        return Appname;
    }

    /**
     * Handles a completed server reply; Retrofit gives a null body for an unsuccessful HTTP
     * response, so any non-2xx reply sends the user back to login.
     */
    public void goToHome(Response<UserSuccessResponse> response){

        // A new User is used only to write the login data from the response; mUser itself is not
        // changed here.
        User user = new User();

        //case success
        if(response.body() != null){

            mProgressBar.setVisibility(View.GONE);

            /**
             * update user login data credentials
             */
            user.updateLoginData(mContext, response);

            // Routing: when the watch manager is logged in, go home; when it is not logged in and
            // this is not the first access, go home; only when it is not logged in on first access
            // does watch selection open. Example: isLoggedIn false and isFirstAccess true opens
            // ChooseWatchActivity.
            if(!SmaManager.getInstance().isLoggedIn()) {

                if(!mUserSettings.isFirstAccess()){
                    // Each branch calls finish after starting the next screen, so the splash
                    // leaves the back stack.
                    Intent intent = new Intent(this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    Intent mIntent = new Intent(this, ChooseWatchActivity.class);
                    // Passes the family value 2; the timeout path passes the same value.
                    mIntent.putExtra("br.com.lorravex.watch.family", 2);
                    startActivity(mIntent);
                    finish();
                }
            }else{
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        }else{
            mProgressBar.setVisibility(View.GONE);

            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * CALLBACK RESPONSE FROM SERVER REQUEST
     */
    private final AccountCallback mAccountCallback = new AccountCallback() {

        @Override
        public void onGetSuccess(Call<UserSuccessResponse> call, Response<UserSuccessResponse> response) {
            // Every completed reply, successful or not, goes to goToHome, which checks the body.
            goToHome(response);
        }

        @Override
        public void onGetFailure(Call<UserSuccessResponse> call, Throwable t) {
            mProgressBar.setVisibility(View.GONE);
            // The dialog has no title and no negative label; its positive button runs doLogin
            // again with the same cached user.
            AlertDialog(null,
                    getString(R.string.internet_connection_dalay),
                    getString(R.string.try_again),
                    null,
                    internetConnectionClickListener);
        }

        @Override
        public void onTimeout() {
            // Same routing as goToHome, taken without updating login data from a server reply.
            if (!SmaManager.getInstance().isLoggedIn()) {
                if(!mUserSettings.isFirstAccess()){
                    Intent intent = new Intent(SplashScreenActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    Intent mIntent = new Intent(SplashScreenActivity.this, ChooseWatchActivity.class);
                    mIntent.putExtra("br.com.lorravex.watch.family", 2);
                    startActivity(mIntent);
                    finish();
                }
            } else {
                Intent intent = new Intent(SplashScreenActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };

    OnAlertClickListener internetConnectionClickListener = new OnAlertClickListener() {
        @Override
        public void onPositiveButtonClick(DialogInterface dialog, int which) {
            // doLogin shows the bar again and sends the request again; the negative button does
            // nothing.
            doLogin();
        }

        @Override
        public void onNegativeButtonClick(DialogInterface dialog, int which) {}
    };
}

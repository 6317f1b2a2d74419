package br.com.lorravex.ui.Home;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import br.com.lorravex.R;
import br.com.lorravex.adapters.HomeViewPagerAdapter;
import br.com.lorravex.callbacks.IAmazonUploadCallback;
import br.com.lorravex.callbacks.IWeatherCallback;
import br.com.lorravex.callbacks.OnTideBoardCallback;
import br.com.lorravex.extra.Constant;
import br.com.lorravex.models.weatherclasses.TideBoardBeach;
import br.com.lorravex.models.weatherclasses.WeatherResponse;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.presenters.WeatherAppController;
import br.com.lorravex.ui.Base.BaseActivity;
import br.com.lorravex.utils.Amazon;
import br.com.lorravex.utils.RequestPermissionUtil;

import com.bestmafen.smablelib.component.SmaManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The home screen: the home, settings, feed and profile tabs under a toolbar whose Bluetooth icon
 * follows the watch connection. It serves the tabs' requests: weather, goal refresh, the second
 * Bluetooth connection, camera permission and the profile photo upload.
 */
public class HomeActivity extends BaseActivity {

    private static final int REQUEST_CAMERA = 32;
    private static final int REQUEST_GALLERY = 37;

    HomeViewPagerAdapter adapter;
    ImageView btnBluetooth;
    ViewPager mViewPager;
    /**
     * Set by the profile tab before it asks for permissions, so the permission result reopens
     * its photo picker instead of the selfie camera.
     */
    boolean cameFromPerfilavatar;

    private IWeatherCallback mHomeWeatherCallback;
    private IAmazonUploadCallback mAmazonUploadCallback;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.INTENT_FILTER_CONNECTION);
        filter.addAction(Constant.INTENT_FILTER_NO_CONNECTION);
        filter.addAction(Constant.INTENT_FILTER_UPDATE_PERFIL);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        applyFontForToolbarTitle(this, toolbar);
        btnBluetooth = (ImageView) findViewById(R.id.btnBluetooth);
        mViewPager = (ViewPager) findViewById(R.id.home_pager);
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        btnBluetooth.setImageLevel(SmaManager.getInstance().isLoggedIn() ? 1 : 0);
        adapter = new HomeViewPagerAdapter(getSupportFragmentManager(), this, PreferenceController.getInstance(this).getUser());
        // The settings tab reaches the feed tab's views, so all four tabs stay alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.home_tabs);
        tabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < adapter.getCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.INTENT_FILTER_UPDATE_PERFIL.equals(intent.getAction())) {
                mViewPager.setCurrentItem(3);
            } else {
                boolean connected = Constant.INTENT_FILTER_CONNECTION.equals(intent.getAction());
                btnBluetooth.setImageLevel(connected ? 1 : 0);
                // A watch that just logged in tells its own goal to the settings tab.
                if (connected && SettingsTabLayout.getInstance().isAdded()) {
                    SettingsTabLayout.getInstance().clickSetGoalItem(null);
                }
            }
        }
    };

    public void setHomeWeatherCallback(IWeatherCallback callback) {
        mHomeWeatherCallback = callback;
    }

    /**
     * Asks the server for the weather at the chosen beach; the answer goes to the home tab.
     */
    public void getWeaterBase(Double latitude, Double longitude) {
        WeatherAppController controller = WeatherAppController.getInstance(this);
        controller.setOnTideBoardCallback(new OnTideBoardCallback() {
            @Override
            public void onWeatherAndTideResponse(WeatherResponse tideResponse) {
                mHomeWeatherCallback.onSuccess(tideResponse);
            }

            @Override
            public void onFailure(Throwable t) {
                mHomeWeatherCallback.onFailure(t);
            }

            @Override
            public void onTideBoardBeachesResponse(List<TideBoardBeach> tideBoardBeachResponse) {
            }
        });
        controller.get(latitude, longitude);
    }

    /**
     * Recomputes the goal badge from today's steps.
     */
    public void callSetGoal() {
        HomeTabLayout.getInstance().setGoal();
    }

    /**
     * The stored goal changed; the home tab shows the new one.
     */
    public void changeGoal() {
        callSetGoal();
    }

    /**
     * Whether the watch is also paired with the phone as a classic Bluetooth device, the second
     * connection the tutorial explains.
     */
    public boolean hasSecondConnection() {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        String name = SmaManager.getInstance().getSavedName();
        if (bluetooth == null || name == null) {
            return false;
        }
        for (BluetoothDevice device : bluetooth.getBondedDevices()) {
            if (name.equals(device.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The selfie tile: opens the camera once its permissions are granted.
     */
    public void requestCameraPermission() {
        cameFromPerfilavatar = false;
        if (RequestPermissionUtil.getInstance().checkPermissions(this, false, true, false, true, false)) {
            HomeTabLayout.getInstance().openCameraSelfie();
        } else {
            RequestPermissionUtil.getInstance().cameraPermissions(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && RequestPermissionUtil.getInstance().checkPermissions(this, false, true, false, true, false)) {
            if (cameFromPerfilavatar) {
                ProfileTabLayout.getInstance().openPictureModal();
            } else {
                HomeTabLayout.getInstance().openCameraSelfie();
            }
        }
        cameFromPerfilavatar = false;
    }

    public void setAmazonUploadCallback(IAmazonUploadCallback callback) {
        mAmazonUploadCallback = callback;
    }

    public void openCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void openGalery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY)) {
            return;
        }
        File photo = new File(getCacheDir(), "avatar.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            if (requestCode == REQUEST_CAMERA) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                InputStream in = getContentResolver().openInputStream(data.getData());
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
        } catch (Exception e) {
            mAmazonUploadCallback.onError();
            return;
        }
        new Amazon(getApplicationContext()).uploadFile(photo, new Amazon.UploadListener() {
            @Override
            public void onFinish(String url) {
                mAmazonUploadCallback.onFinish(url);
            }

            @Override
            public void onError() {
                mAmazonUploadCallback.onError();
            }
        });
    }
}

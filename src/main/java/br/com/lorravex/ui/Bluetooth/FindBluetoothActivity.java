package br.com.lorravex.ui.Bluetooth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.extra.Constant;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.presenters.PreferenceController;
import br.com.lorravex.ui.Base.BaseActivity;
import br.com.lorravex.ui.Home.HomeActivity;

import com.bestmafen.easeblelib.entity.EaseDevice;
import com.bestmafen.easeblelib.scanner.EaseScanCallback;
import com.bestmafen.easeblelib.scanner.EaseScanner;
import com.bestmafen.easeblelib.scanner.ScannerFactory;
import com.bestmafen.smablelib.component.SimpleSmaCallback;
import com.bestmafen.smablelib.component.SmaManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairing, opened by the watch chooser ("CAME_FROM_CHOOSE_MODEL") and by the settings tab
 * ("ID_REPAIR_SCREEN"): scans for watches, lists them and binds the one tapped. Once it logs in,
 * the first access is over, the settings tab is told the watch changed and Home opens.
 */
public class FindBluetoothActivity extends BaseActivity {

    private static final long SCAN_PERIOD = 10000;

    TextView mStatus;
    View mBtnScan;
    ArrayAdapter<String> mAdapter;
    List<EaseDevice> mDevices = new ArrayList<>();
    EaseScanner mScanner;
    SimpleSmaCallback mSmaCallback;
    Handler mHandler = new Handler();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_find_bluetooth;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        SmaManager.getInstance().addSmaCallback(mSmaCallback = new SimpleSmaCallback() {
            @Override
            public void onLogin(boolean ok) {
                if (ok) {
                    paired();
                }
            }
        });
        mScanner = ScannerFactory.createScanner().setEaseScanCallback(new EaseScanCallback() {
            @Override
            public void onScanStart(boolean isSuccess) {
            }

            @Override
            public void onDeviceFound(EaseDevice device) {
                // A scanner may report the same watch more than once.
                for (EaseDevice found : mDevices) {
                    if (found.getAddress().equals(device.getAddress())) return;
                }
                mDevices.add(device);
                mAdapter.add(device.getName());
                mStatus.setText(R.string.choose_found_watch);
            }

            @Override
            public void onBluetoothDisabled() {
                stopScan();
                mStatus.setText(R.string.enabled_bluetooth);
            }
        });
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        applyFontForToolbarTitle(this, toolbar);
        mStatus = (TextView) findViewById(R.id.tv_status);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.lv_devices);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                stopScan();
                mStatus.setText(R.string.connecting_watch);
                SmaManager.getInstance().bindWithDevice(mDevices.get(i));
            }
        });
        mBtnScan = findViewById(R.id.btn_scan);
        mBtnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scan();
            }
        });
    }

    @Override
    protected void initComplete(Bundle savedInstanceState) {
        scan();
    }

    private void scan() {
        mDevices.clear();
        mAdapter.clear();
        mStatus.setText(R.string.searching_watch);
        mBtnScan.setEnabled(false);
        mScanner.startScan(true);
        mHandler.postDelayed(mScanTimeout, SCAN_PERIOD);
    }

    private void stopScan() {
        mHandler.removeCallbacks(mScanTimeout);
        mScanner.startScan(false);
        mBtnScan.setEnabled(true);
    }

    Runnable mScanTimeout = new Runnable() {
        @Override
        public void run() {
            stopScan();
            if (mDevices.isEmpty()) {
                mStatus.setText(R.string.no_watch_found);
            }
        }
    };

    /**
     * The chosen watch logged in (Application then pushes the settings and profile to it).
     */
    private void paired() {
        UserSettings settings = PreferenceController.getInstance(this).getUserSettings();
        settings.setFirstAccess(false);
        PreferenceController.getInstance(this).setUserSettings(settings);
        sendBroadcast(new Intent(Constant.INTENT_FILTER_CHANGE_WATCH));
        // Back to the Home below when there is one (settings tab), else a new one.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        SmaManager.getInstance().removeSmaCallback(mSmaCallback);
        mScanner.exit();
        super.onDestroy();
    }
}

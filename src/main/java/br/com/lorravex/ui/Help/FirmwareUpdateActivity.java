/*
 * Drives a firmware update of the watch from a full-screen, keep-awake activity. onCreate runs
 * init, initView and initComplete in order: init registers an SmaManager callback and builds a
 * scanner for the address derived from the saved watch address, and initComplete writes the bytes
 * 1, 1 through SmaManager. When SmaManager reports onOTA(true), the scan starts; the first match
 * stops it and starts the Nordic DfuService with the bundled zip. mDfuProgressListener shows the
 * percentage and finishes the activity with result 53 on completion or 64 on error or abort, while
 * onDestroy undoes each registration.
 */
package br.com.lorravex.ui.Help;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorravex.R;
import br.com.lorravex.ui.services.DfuService;
import br.com.lorravex.utils.ToastUtil;

import com.bestmafen.easeblelib.entity.EaseDevice;
import com.bestmafen.easeblelib.scanner.EaseScanCallback;
import com.bestmafen.easeblelib.scanner.EaseScanner;
import com.bestmafen.easeblelib.scanner.ScanOption;
import com.bestmafen.easeblelib.scanner.ScannerFactory;
import com.bestmafen.easeblelib.util.L;
import com.bestmafen.smablelib.component.SimpleSmaCallback;
import com.bestmafen.smablelib.component.SmaCallback;
import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.util.SmaBleUtils;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class FirmwareUpdateActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds this activity so the anonymous callbacks can pass a Context to ToastUtil and
     * DfuServiceInitiator.start.
     */
    private Context mContext;

    /**
     * Kept so onDestroy can remove exactly this callback from the SmaManager singleton, which
     * would otherwise keep referencing the activity.
     */
    private SmaCallback mSmaCallback;
    private SmaManager mSmaManager;
    private BluetoothAdapter mBluetoothAdapter;
    private EaseScanner mScanner;
    /**
     * Created during construction, which happens on the main thread, so runnables posted here run
     * on the UI thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Progress label; it must be bound by initView before any DFU listener event calls setText on
     * it.
     */
    private TextView tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware_update);
        // The flag keeps the screen on for the whole transfer, for as long as this window is
        // shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mContext = this;

        init(savedInstanceState);

        initView();
        initComplete(savedInstanceState);
    }

    /**
     * Runs before initView and initComplete, so the scanner exists before the write in
     * initComplete can lead to an onOTA report.
     */
    protected void init(Bundle savedInstanceState) {
        mSmaManager = SmaManager.getInstance().addSmaCallback(mSmaCallback = new SimpleSmaCallback() {
            @Override
            public void onOTA(boolean isOTA) {
                if (isOTA) {
                    // The scan is posted rather than started inline, so it runs on the main thread
                    // and after init has returned and assigned mScanner.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mScanner.startScan(true);
                        }
                    });
                }
            }
        });

        // Both values are final so the scan callback can capture them; the same derived address is
        // scanned for and passed to DfuServiceInitiator.
        final String deviceName = mSmaManager.getSavedName();
        final String address = SmaBleUtils.addressPlus1(mSmaManager.getSavedAddress());
        mScanner = ScannerFactory.createScanner()
                .setScanOption(new ScanOption().specifyAddress(address))
                .setEaseScanCallback(new EaseScanCallback() {
                    @Override
                    public void onScanStart(boolean isSuccess) {

                    }

                    @Override
                    public void onDeviceFound(EaseDevice device) {
                        L.v("FirmwareUpdateActivity -> onDeviceFound " + device.toString());
                        L.d("搜索到目标设备 -> 开始固件升级");
                        // The scan is stopped before DFU starts so that no further scan results
                        // arrive while the transfer runs.
                        mScanner.startScan(false);

                        // The DFU target uses the saved device name with the derived address, and
                        // setKeepBond(false) leaves the bond out of the transfer.
                        final DfuServiceInitiator starter = new DfuServiceInitiator(address)
                                .setDeviceName(deviceName)
                                .setKeepBond(false);
                        starter.setDisableNotification(true);
                        // The firmware image comes from the raw resource smaq2_v132 bundled in the
                        // app.
                        starter.setZip(R.raw.smaq2_v132); //update files
                        starter.start(mContext, DfuService.class);
                    }

                    @Override
                    public void onBluetoothDisabled() {
                        ToastUtil.show(mContext, R.string.enabled_bluetooth, Toast.LENGTH_SHORT);
                    }
                });
    }

    protected void initView() {
        tv = (TextView) findViewById(R.id.tv);
        tv.setText(getString(R.string.format_percent, 0));
    }

    /**
     * The scan does not start here; it waits until SmaManager later calls onOTA(true) on the
     * callback registered in init.
     */
    protected void initComplete(Bundle savedInstanceState) {
        SmaManager.getInstance().write((byte) 1, (byte) 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached only between onResume and onPause, so DFU events that arrive
        // while the activity is paused neither update tv nor finish it.
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable, so a queued startScan cannot run after
        // teardown.
        mHandler.removeCallbacksAndMessages(null);
        // Tears down in reverse of setup: unbind, drop the SmaManager callback, then exit the
        // scanner before the superclass destroys the activity.
        SmaManager.getInstance().bind(false);
        mSmaManager.removeSmaCallback(mSmaCallback);
        mScanner.exit();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Declared as a field so onResume and onPause register and unregister the same instance.
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnected(String deviceAddress) {
            // The label goes back to 0 % whenever the DFU service connects to the device, before
            // any progress is reported.
            tv.setText(getString(R.string.format_percent, 0));
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent,
                                      float speed, float avgSpeed,
                                      int currentPart, int partsTotal) {
            // For example, percent 45 shows the format_percent string filled with 45.
            tv.setText(getString(R.string.format_percent, percent));
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            L.e("onSuccess Update Firmware Completed -> " + deviceAddress);
            // The result codes are 53 on completion and 64 for both onError and onDfuAborted, so
            // the caller cannot tell those two apart by code.
            setResult(53);
            finish();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            L.e("onError deviceAddress -> " + deviceAddress + "," + error + "," + errorType + "," + message);
            setResult(64);
            finish();
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            L.e("onDfuAborted deviceAddress -> " + deviceAddress);
            setResult(64);
            finish();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // finish is called for Home/Up, but the event still goes on to the superclass, whose
        // return value is passed back.
        return super.onOptionsItemSelected(item);
    }
}

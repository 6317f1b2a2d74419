// Stand-in for the BLE library's scanner. It "sees" only the stand-in watch (StandInWatch), which
// advertises at its own address, or at address + 1 (the DFU bootloader) while in OTA mode.
package com.bestmafen.easeblelib.scanner;

import android.os.Handler;
import android.os.Looper;

import com.bestmafen.easeblelib.entity.EaseDevice;
import com.bestmafen.smablelib.component.StandInWatch;
import com.bestmafen.smablelib.util.SmaBleUtils;

public class EaseScanner {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ScanOption mScanOption;
    private EaseScanCallback mCallback;

    EaseScanner() {
    }

    public EaseScanner setScanOption(ScanOption option) {
        mScanOption = option;
        return this;
    }

    public EaseScanner setEaseScanCallback(EaseScanCallback callback) {
        mCallback = callback;
        return this;
    }

    /** true starts a scan; false stops it and drops reports not yet delivered. */
    public void startScan(boolean start) {
        mHandler.removeCallbacksAndMessages(null);
        if (!start) {
            return;
        }
        StandInWatch watch = StandInWatch.get();
        if (!watch.isBluetoothEnabled()) {
            mHandler.post(() -> {
                if (mCallback != null) {
                    mCallback.onBluetoothDisabled();
                }
            });
            return;
        }
        mHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onScanStart(true);
            }
        });
        if (!watch.isInRange()) {
            return;
        }
        String address = watch.isOtaMode()
                ? SmaBleUtils.addressPlus1(watch.getAddress()) : watch.getAddress();
        if (mScanOption != null && mScanOption.address != null
                && !mScanOption.address.equalsIgnoreCase(address)) {
            return;
        }
        EaseDevice device = new EaseDevice(watch.getName(), address);
        mHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onDeviceFound(device);
            }
        });
    }

    /** Stops scanning and forgets the callback. */
    public void exit() {
        startScan(false);
        mCallback = null;
    }
}

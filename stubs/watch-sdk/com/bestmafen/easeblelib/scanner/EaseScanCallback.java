// Stand-in for the BLE library's scan callback.
package com.bestmafen.easeblelib.scanner;

import com.bestmafen.easeblelib.entity.EaseDevice;

public interface EaseScanCallback {
    void onScanStart(boolean isSuccess);

    void onDeviceFound(EaseDevice device);

    void onBluetoothDisabled();
}

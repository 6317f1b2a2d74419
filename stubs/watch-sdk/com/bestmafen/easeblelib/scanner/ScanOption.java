// Stand-in for the BLE library's scan filter.
package com.bestmafen.easeblelib.scanner;

public class ScanOption {
    String address;

    public ScanOption() {
    }

    /** Reports only the device with this MAC address. */
    public ScanOption specifyAddress(String address) {
        this.address = address;
        return this;
    }
}

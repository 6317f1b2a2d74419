// Stand-in for the BLE library's scanner factory.
package com.bestmafen.easeblelib.scanner;

public class ScannerFactory {

    private ScannerFactory() {
    }

    public static EaseScanner createScanner() {
        return new EaseScanner();
    }
}

// Stand-in for the BLE library's log helper.
package com.bestmafen.easeblelib.util;

import android.util.Log;

public class L {
    private static final String TAG = "EaseBle";

    private L() {
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

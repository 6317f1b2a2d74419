// Stand-in for the watch SDK's utility class (time zone used for alarm times, DFU address).
package com.bestmafen.smablelib.util;

import java.util.Locale;
import java.util.TimeZone;

public class SmaBleUtils {

    private SmaBleUtils() {
    }

    /** The watch keeps alarm times in GMT. */
    public static TimeZone getDefaultTimeZone() {
        return TimeZone.getTimeZone("GMT");
    }

    /** Adds 1 to the last byte of a MAC address, wrapping FF to 00; null gives null. */
    public static String addressPlus1(String mac) {
        if (mac == null) {
            return null;
        }
        int cut = mac.lastIndexOf(':') + 1;
        int last = (Integer.parseInt(mac.substring(cut), 16) + 1) & 0xFF;
        return mac.substring(0, cut) + String.format(Locale.US, "%02X", last);
    }
}

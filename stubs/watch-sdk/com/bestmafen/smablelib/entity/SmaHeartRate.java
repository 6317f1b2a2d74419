// Stand-in for the watch SDK's heart-rate record, as read from the watch by SmaManager.readData.
package com.bestmafen.smablelib.entity;

public class SmaHeartRate {
    public int id;
    /** Epoch milliseconds. */
    public long time;
    public int type;
    /** Beats per minute. */
    public int value;
    /** "yyyy-MM-dd HH:mm:ss" when delivered by SmaManager. */
    public String date;

    public SmaHeartRate() {
    }
}

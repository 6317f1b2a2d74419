// Stand-in for the watch SDK's sport (step) record, as read from the watch by SmaManager.readData.
package com.bestmafen.smablelib.entity;

public class SmaSport {
    public int id;
    public int mode;
    /** Epoch milliseconds. */
    public long time;
    /** "yyyy-MM-dd HH:mm:ss" when delivered by SmaManager. */
    public String date;
    public int step;

    public SmaSport() {
    }
}

package br.com.lorravex.models;

import com.bestmafen.smablelib.entity.SmaAlarm;

/**
 * A watch alarm together with the hour and minute it was set to.
 */
public class CustomSmaAlarm {
    /**
     * Made with the object and returned as is, so callers change this same alarm in place.
     */
    private final SmaAlarm smaAlarm = new SmaAlarm();
    private int hour;
    private int minute;

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public SmaAlarm getSmaAlarm() {
        return smaAlarm;
    }
}

// Stand-in for the watch SDK's heart-rate monitoring window, written with command (2,68).
package com.bestmafen.smablelib.entity;

public class SmaHeartRateSettings {
    private int start;
    private int end;
    private int interval;

    public SmaHeartRateSettings() {
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}

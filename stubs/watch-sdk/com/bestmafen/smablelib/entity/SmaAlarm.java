// Stand-in for the watch SDK's alarm entity (written with (2,44), read with (2,45)); Parcelable
// because the app passes it between screens.
package com.bestmafen.smablelib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SmaAlarm implements Parcelable {
    private int id;
    /** Epoch milliseconds; only the hour and minute (GMT) matter. */
    private long time;
    /** Weekday bit mask, Monday = bit 0 ... Sunday = bit 6. */
    private int repeat;
    private String tag;
    /** 0 or 1. */
    private int enabled;

    public static final Creator<SmaAlarm> CREATOR = new Creator<SmaAlarm>() {
        @Override
        public SmaAlarm createFromParcel(Parcel in) {
            SmaAlarm alarm = new SmaAlarm();
            alarm.id = in.readInt();
            alarm.time = in.readLong();
            alarm.repeat = in.readInt();
            alarm.tag = in.readString();
            alarm.enabled = in.readInt();
            return alarm;
        }

        @Override
        public SmaAlarm[] newArray(int size) {
            return new SmaAlarm[size];
        }
    };

    public SmaAlarm() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(time);
        dest.writeInt(repeat);
        dest.writeString(tag);
        dest.writeInt(enabled);
    }
}

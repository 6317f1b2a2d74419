// Stand-in for the watch SDK's manager: binding, connection and the command channel to the watch.
// The "watch" answering the commands is StandInWatch; every reply and event is posted on the main
// looper to all registered callbacks.
package com.bestmafen.smablelib.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.bestmafen.easeblelib.entity.EaseDevice;
import com.bestmafen.smablelib.entity.SmaAlarm;
import com.bestmafen.smablelib.entity.SmaHeartRate;
import com.bestmafen.smablelib.entity.SmaHeartRateSettings;
import com.bestmafen.smablelib.entity.SmaSedentarinessSettings;
import com.bestmafen.smablelib.entity.SmaSleep;
import com.bestmafen.smablelib.entity.SmaSport;
import com.bestmafen.smablelib.entity.SmaUserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmaManager {
    private static final String PREFS = "smablelib";
    private static final String KEY_NAME = "name";
    private static final String KEY_ADDRESS = "address";

    private static final SmaManager INSTANCE = new SmaManager();

    /** A delivery to one callback; run once per callback, so each gets its own copies. */
    interface Event {
        void send(SmaCallback callback);
    }

    private final CopyOnWriteArrayList<SmaCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private volatile Context mContext;
    private volatile String mSavedName;
    private volatile String mSavedAddress;
    private volatile boolean mLoggedIn;

    private SmaManager() {
    }

    public static SmaManager getInstance() {
        return INSTANCE;
    }

    /** Process start: no callbacks, not connected, bond read back from the "smablelib" prefs. */
    public void init(Context context) {
        mContext = context;
        mCallbacks.clear();
        mLoggedIn = false;
        SharedPreferences prefs = prefs();
        mSavedName = prefs.getString(KEY_NAME, null);
        mSavedAddress = prefs.getString(KEY_ADDRESS, null);
    }

    public SmaManager addSmaCallback(SmaCallback callback) {
        if (callback != null) {
            mCallbacks.addIfAbsent(callback);
        }
        return this;
    }

    public void removeSmaCallback(SmaCallback callback) {
        mCallbacks.remove(callback);
    }

    public boolean isBond() {
        return mSavedAddress != null;
    }

    public boolean isLoggedIn() {
        return mLoggedIn;
    }

    public String getSavedName() {
        return mSavedName;
    }

    public String getSavedAddress() {
        return mSavedAddress;
    }

    /** false: disconnect and forget the saved watch; true: connect to the saved watch. */
    public void bind(boolean bind) {
        if (bind) {
            connect(true);
            return;
        }
        mLoggedIn = false;
        mSavedName = null;
        mSavedAddress = null;
        if (mContext != null) {
            prefs().edit().remove(KEY_NAME).remove(KEY_ADDRESS).apply();
        }
    }

    /** Saves the device as the bound watch, then connects to it. */
    public void bindWithDevice(EaseDevice device) {
        mLoggedIn = false;
        mSavedName = device.getName();
        mSavedAddress = device.getAddress();
        if (mContext != null) {
            prefs().edit().putString(KEY_NAME, mSavedName).putString(KEY_ADDRESS, mSavedAddress).apply();
        }
        connect(true);
    }

    /**
     * true: connect to the saved watch and post onLogin(ok); does nothing if already logged in.
     * false: disconnect, keeping the bond.
     */
    public void connect(boolean connect) {
        if (!connect) {
            mLoggedIn = false;
            return;
        }
        if (mLoggedIn) {
            return;
        }
        StandInWatch watch = StandInWatch.get();
        boolean ok = mSavedAddress != null
                && watch.isBluetoothEnabled()
                && watch.isInRange()
                && mSavedAddress.equalsIgnoreCase(watch.getAddress());
        mLoggedIn = ok;
        post(callback -> callback.onLogin(ok));
    }

    public boolean getEnabled(byte cmd, byte key) {
        return StandInWatch.get().isEnabled(cmd, key);
    }

    public boolean write(byte cmd, byte key) {
        if (!mLoggedIn) {
            return false;
        }
        StandInWatch watch = StandInWatch.get();
        if (cmd == 1 && key == 1) {
            watch.enterOtaMode();
            post(callback -> callback.onOTA(true));
        } else if (cmd == 2 && key == 8) {
            int battery = watch.getBattery();
            post(callback -> callback.onReadBattery(battery));
        } else if (cmd == 2 && key == 98) {
            int goal = watch.getGoal();
            post(callback -> callback.onReadGoal(goal));
        } else if (cmd == 2 && key == 45) {
            List<SmaAlarm> alarms = watch.storedAlarms();
            post(callback -> callback.onReadAlarm(StandInWatch.copyAlarms(alarms)));
        } else if (cmd == 2 && key == 101) {
            SmaSedentarinessSettings settings = watch.storedSedentariness();
            post(callback -> callback.onReadSedentariness(StandInWatch.copy(settings)));
        }
        return true;
    }

    public boolean write(byte cmd, byte key, boolean enabled) {
        if (!mLoggedIn) {
            return false;
        }
        StandInWatch watch = StandInWatch.get();
        watch.setFlag(cmd, key, enabled);
        if (cmd == 4 && key == 0x61) {
            watch.setFinding(enabled);
        }
        return true;
    }

    public boolean write(byte cmd, byte key, byte[] value) {
        if (!mLoggedIn) {
            return false;
        }
        StandInWatch.get().setRawSetting(cmd, key, value);
        return true;
    }

    public boolean write(byte cmd, byte key, int value, int length) {
        if (!mLoggedIn) {
            return false;
        }
        if (cmd == 2 && key == 5) {
            StandInWatch.get().setGoal(value);
        }
        return true;
    }

    public boolean write(byte cmd, byte key, SmaUserInfo userInfo) {
        if (!mLoggedIn) {
            return false;
        }
        if (cmd == 2 && key == 16) {
            StandInWatch.get().setUserInfo(userInfo);
        }
        return true;
    }

    public boolean write(byte cmd, byte key, List<SmaAlarm> alarms) {
        if (!mLoggedIn) {
            return false;
        }
        if (cmd == 2 && key == 44) {
            StandInWatch.get().setAlarms(alarms);
        }
        return true;
    }

    public boolean write(byte cmd, byte key, SmaHeartRateSettings settings) {
        if (!mLoggedIn) {
            return false;
        }
        if (cmd == 2 && key == 68) {
            StandInWatch.get().setHeartRateSettings(settings);
        }
        return true;
    }

    public boolean write(byte cmd, byte key, SmaSedentarinessSettings settings) {
        if (!mLoggedIn) {
            return false;
        }
        if (cmd == 2 && key == 42) {
            StandInWatch.get().setSedentariness(settings);
        }
        return true;
    }

    public boolean write(byte cmd, byte key, String title, String message) {
        if (!mLoggedIn) {
            return false;
        }
        if (cmd == 4 && (key == 1 || key == 0x52)) {
            StandInWatch.get().addNotification(title, message);
        }
        return true;
    }

    /** Keys 0x41 sport, 0x43 heart rate, 0x45 sleep; then onReadDataFinished. */
    public void readData(byte[] keys) {
        if (!mLoggedIn) {
            post(callback -> callback.onReadDataFinished(false));
            return;
        }
        StandInWatch watch = StandInWatch.get();
        for (byte key : keys) {
            if (key == 0x41) {
                List<SmaSport> sports = watch.storedSports();
                post(callback -> callback.onReadSportData(StandInWatch.copySports(sports)));
            } else if (key == 0x43) {
                List<SmaHeartRate> heartRates = watch.storedHeartRates();
                post(callback -> callback.onReadHeartRateData(StandInWatch.copyHeartRates(heartRates)));
            } else if (key == 0x45) {
                List<SmaSleep> sleeps = watch.storedSleeps();
                post(callback -> callback.onReadSleepData(StandInWatch.copySleeps(sleeps)));
            }
        }
        post(callback -> callback.onReadDataFinished(true));
    }

    /** An event raised by the watch; dropped while not logged in. */
    void raise(Event event) {
        if (mLoggedIn) {
            post(event);
        }
    }

    /** The watch left range or the phone's Bluetooth went off. */
    void linkLost() {
        if (mLoggedIn) {
            mLoggedIn = false;
            post(callback -> callback.onLogin(false));
        }
    }

    private void post(Event event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SmaCallback callback : mCallbacks) {
                event.send(callback);
            }
        });
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

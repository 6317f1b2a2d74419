// Stand-in for the watch itself (device side, not part of the SDK's API): the state the watch
// keeps, the records it stores and the events it raises. SmaManager and EaseScanner read and
// write this state; tests and runs drive it through the public methods below.
package com.bestmafen.smablelib.component;

import com.bestmafen.smablelib.entity.SmaAlarm;
import com.bestmafen.smablelib.entity.SmaHeartRate;
import com.bestmafen.smablelib.entity.SmaHeartRateSettings;
import com.bestmafen.smablelib.entity.SmaSedentarinessSettings;
import com.bestmafen.smablelib.entity.SmaSleep;
import com.bestmafen.smablelib.entity.SmaSport;
import com.bestmafen.smablelib.entity.SmaUserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StandInWatch {
    private static final String NAME = "SMA-Q2 stand-in";
    private static final String ADDRESS = "D4:36:39:A1:B2:C3";

    /** One notification received by the watch. */
    public static final class Notification {
        public final String title;
        public final String message;

        Notification(String title, String message) {
            this.title = title;
            this.message = message;
        }

        @Override
        public String toString() {
            return title + ": " + message;
        }
    }

    private static final StandInWatch INSTANCE = new StandInWatch();

    private boolean inRange;
    private boolean bluetoothEnabled;
    private int battery;
    private int goal;
    private final List<SmaAlarm> alarms = new ArrayList<>();
    private SmaSedentarinessSettings sedentariness;
    private SmaHeartRateSettings heartRateSettings;
    private SmaUserInfo userInfo;
    private final Map<Integer, Boolean> flags = new HashMap<>();
    private final Map<Integer, byte[]> rawSettings = new HashMap<>();
    private boolean finding;
    private boolean otaMode;
    private final List<Notification> notifications = new ArrayList<>();
    private final List<SmaSport> sports = new ArrayList<>();
    private final List<SmaHeartRate> heartRates = new ArrayList<>();
    private final List<SmaSleep> sleeps = new ArrayList<>();

    private StandInWatch() {
        reset();
    }

    public static StandInWatch get() {
        return INSTANCE;
    }

    /** Restores the defaults: in range, Bluetooth on, battery 80, goal 10000, no records. */
    public synchronized void reset() {
        inRange = true;
        bluetoothEnabled = true;
        battery = 80;
        goal = 10000;
        alarms.clear();
        sedentariness = new SmaSedentarinessSettings();
        sedentariness.setStart1(8);
        sedentariness.setEnd1(12);
        sedentariness.setStart2(13);
        sedentariness.setEnd2(22);
        sedentariness.setInterval(60);
        sedentariness.setEnabled1(1);
        sedentariness.setEnabled2(1);
        heartRateSettings = null;
        userInfo = null;
        flags.clear();
        rawSettings.clear();
        finding = false;
        otaMode = false;
        notifications.clear();
        sports.clear();
        heartRates.clear();
        sleeps.clear();
    }

    public String getName() {
        return NAME;
    }

    public String getAddress() {
        return ADDRESS;
    }

    // Radio and battery

    public synchronized boolean isInRange() {
        return inRange;
    }

    /** Leaving range drops a live connection (onLogin(false)). */
    public void setInRange(boolean inRange) {
        synchronized (this) {
            this.inRange = inRange;
        }
        if (!inRange) {
            SmaManager.getInstance().linkLost();
        }
    }

    public synchronized boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    /** The phone's Bluetooth switch; turning it off drops a live connection (onLogin(false)). */
    public void setBluetoothEnabled(boolean enabled) {
        synchronized (this) {
            bluetoothEnabled = enabled;
        }
        if (!enabled) {
            SmaManager.getInstance().linkLost();
        }
    }

    public synchronized int getBattery() {
        return battery;
    }

    public synchronized void setBattery(int percent) {
        battery = percent;
    }

    // Records measured by the watch

    public synchronized void addSport(long time, int steps) {
        SmaSport sport = new SmaSport();
        sport.id = sports.size() + 1;
        sport.time = time;
        sport.step = steps;
        sports.add(sport);
    }

    public synchronized void addHeartRate(long time, int bpm) {
        SmaHeartRate heartRate = new SmaHeartRate();
        heartRate.id = heartRates.size() + 1;
        heartRate.time = time;
        heartRate.value = bpm;
        heartRates.add(heartRate);
    }

    /** A raw sleep record: mode 17 = fell asleep, 34 = woke up, 1 = sample with soft/strong. */
    public synchronized void addSleep(long time, int mode, int soft, int strong) {
        SmaSleep sleep = new SmaSleep();
        sleep.id = sleeps.size() + 1;
        sleep.time = time;
        sleep.mode = mode;
        sleep.soft = soft;
        sleep.strong = strong;
        sleeps.add(sleep);
    }

    // Events raised by the watch (dropped while the phone is not logged in)

    public void findPhone(boolean start) {
        SmaManager.getInstance().raise(callback -> callback.onFindPhone(start));
    }

    public void pressShutter() {
        SmaManager.getInstance().raise(callback -> callback.onTakePhoto());
    }

    public void changeGoal(int goal) {
        setGoal(goal);
        SmaManager.getInstance().raise(callback -> callback.onGoalChange());
    }

    public void changeSedentariness(SmaSedentarinessSettings settings) {
        setSedentariness(settings);
        SmaManager.getInstance().raise(callback -> callback.onSedentarinessChange());
    }

    // What the app wrote (copies)

    public synchronized int getGoal() {
        return goal;
    }

    public synchronized List<SmaAlarm> getAlarms() {
        return copyAlarms(alarms);
    }

    public synchronized SmaSedentarinessSettings getSedentariness() {
        return copy(sedentariness);
    }

    /** null until the app writes (2,68). */
    public synchronized SmaHeartRateSettings getHeartRateSettings() {
        return copy(heartRateSettings);
    }

    /** null until the app writes (2,16). */
    public synchronized SmaUserInfo getUserInfo() {
        return copy(userInfo);
    }

    /** A flag written with write(cmd, key, boolean); false if never written. */
    public synchronized boolean isEnabled(byte cmd, byte key) {
        Boolean value = flags.get(flagKey(cmd, key));
        return value != null && value;
    }

    /** Bytes written with write(cmd, key, byte[]); null if never written. */
    public synchronized byte[] getRawSetting(byte cmd, byte key) {
        byte[] value = rawSettings.get(flagKey(cmd, key));
        return value == null ? null : Arrays.copyOf(value, value.length);
    }

    public synchronized List<Notification> getNotifications() {
        return new ArrayList<>(notifications);
    }

    public synchronized boolean isFinding() {
        return finding;
    }

    public synchronized boolean isOtaMode() {
        return otaMode;
    }

    // Used by SmaManager

    synchronized void setGoal(int goal) {
        this.goal = goal;
    }

    synchronized void setAlarms(List<SmaAlarm> list) {
        alarms.clear();
        if (list != null) {
            alarms.addAll(copyAlarms(list.subList(0, Math.min(8, list.size()))));
        }
    }

    synchronized void setSedentariness(SmaSedentarinessSettings settings) {
        sedentariness = copy(settings);
    }

    synchronized void setHeartRateSettings(SmaHeartRateSettings settings) {
        heartRateSettings = copy(settings);
    }

    synchronized void setUserInfo(SmaUserInfo info) {
        userInfo = copy(info);
    }

    synchronized void setFlag(byte cmd, byte key, boolean value) {
        flags.put(flagKey(cmd, key), value);
    }

    synchronized void setRawSetting(byte cmd, byte key, byte[] value) {
        rawSettings.put(flagKey(cmd, key), value == null ? null : Arrays.copyOf(value, value.length));
    }

    synchronized void setFinding(boolean finding) {
        this.finding = finding;
    }

    synchronized void enterOtaMode() {
        otaMode = true;
    }

    synchronized void addNotification(String title, String message) {
        notifications.add(new Notification(title, message));
    }

    // Snapshots for replies; stored objects are replaced, never modified in place.

    synchronized List<SmaAlarm> storedAlarms() {
        return new ArrayList<>(alarms);
    }

    synchronized SmaSedentarinessSettings storedSedentariness() {
        return sedentariness;
    }

    synchronized List<SmaSport> storedSports() {
        return new ArrayList<>(sports);
    }

    synchronized List<SmaHeartRate> storedHeartRates() {
        return new ArrayList<>(heartRates);
    }

    synchronized List<SmaSleep> storedSleeps() {
        return new ArrayList<>(sleeps);
    }

    // Copies handed to the app; records get their date from their time.

    static List<SmaSport> copySports(List<SmaSport> records) {
        List<SmaSport> list = new ArrayList<>();
        for (SmaSport record : records) {
            SmaSport sport = new SmaSport();
            sport.id = record.id;
            sport.mode = record.mode;
            sport.time = record.time;
            sport.date = formatDate(record.time);
            sport.step = record.step;
            list.add(sport);
        }
        return list;
    }

    static List<SmaHeartRate> copyHeartRates(List<SmaHeartRate> records) {
        List<SmaHeartRate> list = new ArrayList<>();
        for (SmaHeartRate record : records) {
            SmaHeartRate heartRate = new SmaHeartRate();
            heartRate.id = record.id;
            heartRate.time = record.time;
            heartRate.type = record.type;
            heartRate.value = record.value;
            heartRate.date = formatDate(record.time);
            list.add(heartRate);
        }
        return list;
    }

    static List<SmaSleep> copySleeps(List<SmaSleep> records) {
        List<SmaSleep> list = new ArrayList<>();
        for (SmaSleep record : records) {
            SmaSleep sleep = new SmaSleep();
            sleep.id = record.id;
            sleep.mode = record.mode;
            sleep.time = record.time;
            sleep.date = formatDate(record.time);
            sleep.soft = record.soft;
            sleep.strong = record.strong;
            list.add(sleep);
        }
        return list;
    }

    private static int flagKey(byte cmd, byte key) {
        return (cmd & 0xFF) << 8 | (key & 0xFF);
    }

    private static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    static List<SmaAlarm> copyAlarms(List<SmaAlarm> source) {
        List<SmaAlarm> list = new ArrayList<>();
        for (SmaAlarm alarm : source) {
            if (alarm == null) {
                continue;
            }
            SmaAlarm copy = new SmaAlarm();
            copy.setId(alarm.getId());
            copy.setTime(alarm.getTime());
            copy.setRepeat(alarm.getRepeat());
            copy.setTag(alarm.getTag());
            copy.setEnabled(alarm.getEnabled());
            list.add(copy);
        }
        return list;
    }

    static SmaSedentarinessSettings copy(SmaSedentarinessSettings source) {
        if (source == null) {
            return null;
        }
        SmaSedentarinessSettings copy = new SmaSedentarinessSettings();
        copy.setStart1(source.getStart1());
        copy.setEnd1(source.getEnd1());
        copy.setStart2(source.getStart2());
        copy.setEnd2(source.getEnd2());
        copy.setInterval(source.getInterval());
        copy.setEnabled1(source.getEnabled1());
        copy.setEnabled2(source.getEnabled2());
        return copy;
    }

    private static SmaHeartRateSettings copy(SmaHeartRateSettings source) {
        if (source == null) {
            return null;
        }
        SmaHeartRateSettings copy = new SmaHeartRateSettings();
        copy.setStart(source.getStart());
        copy.setEnd(source.getEnd());
        copy.setInterval(source.getInterval());
        return copy;
    }

    private static SmaUserInfo copy(SmaUserInfo source) {
        if (source == null) {
            return null;
        }
        SmaUserInfo copy = new SmaUserInfo();
        copy.gender = source.gender;
        copy.age = source.age;
        copy.height = source.height;
        copy.weight = source.weight;
        return copy;
    }
}

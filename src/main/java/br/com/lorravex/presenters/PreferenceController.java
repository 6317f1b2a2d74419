/*
 * Persists the app's user, watch, health-alert and notification settings as Gson JSON strings in
 * one private SharedPreferences file, one key per setting, and hands out one shared instance
 * through getInstance. Each setter serializes the whole object and saves it with apply. Each
 * getter reads the same key back with an empty-string default, so a setting never written comes
 * back null, except the notify-app list. Change events from the file are forwarded to one optional
 * OnPreferencesChanged listener. updateUserInfo ties the stored user to the watch, and
 * newAlarmList builds a default alarm set without storing it.
 */
package br.com.lorravex.presenters;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.lorravex.Application;
import br.com.lorravex.callbacks.OnPreferencesChanged;
import br.com.lorravex.models.CustomSmaAlarm;
import br.com.lorravex.models.User;
import br.com.lorravex.models.UserSettings;
import br.com.lorravex.models.WatchModel;
import br.com.lorravex.models.WaterSettings;

import com.bestmafen.smablelib.component.SmaManager;
import com.bestmafen.smablelib.entity.SmaAlarm;
import com.bestmafen.smablelib.entity.SmaHeartRateSettings;
import com.bestmafen.smablelib.entity.SmaSedentarinessSettings;
import com.bestmafen.smablelib.entity.SmaUserInfo;
import com.bestmafen.smablelib.util.SmaBleUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PreferenceController {

    private Gson mGson;

    private static PreferenceController instance;

    /**
     * The instance is created lazily on the first call. The context passed then is the one kept,
     * and contexts passed later are ignored.
     */
    public static PreferenceController getInstance(Context c) {
        if (instance == null) {
            instance = new PreferenceController(c);
        }
        return instance;
    }
    /**
     * Single receiver of forwarded change events; setting a new one replaces the old one.
     */
    private OnPreferencesChanged onPreferencesChanged;
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly, so a
     * listener with no other reference could be collected and stop firing. Events that arrive
     * while no callback is set are dropped.
     */
    SharedPreferences.OnSharedPreferenceChangeListener mListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (onPreferencesChanged != null) {
                onPreferencesChanged.onPreferencesChnged(sharedPreferences, key);
            }
        }
    };
    private final SharedPreferences mPreferences;

    private PreferenceController(Context context) {
        mGson = new Gson();
        // Every key below lives in this one file, so clear wipes all of them together.
        mPreferences = context.getSharedPreferences("br.com.lorravex", Context.MODE_PRIVATE);
        mPreferences.registerOnSharedPreferenceChangeListener(mListener);

    }

    public void setUser(User user) {
        String mJson = mGson.toJson(user);
        SharedPreferences.Editor mPreferencesEdit = mPreferences.edit();
        mPreferencesEdit.putString("br.com.lorravex.user", mJson);
        // apply updates the in-memory values at once, so a getUser call right after sees the new
        // user, while the disk write happens in the background.
        mPreferencesEdit.apply();
    }


    public User getUser() {
        Type type = new TypeToken<User>() {
        }.getType();
        // With no stored user, the default "" reaches Gson, which returns null rather than
        // throwing, so callers must handle a null user.
        return mGson.fromJson(mPreferences.getString("br.com.lorravex.user", ""), type);
    }


    public void setUserSettings(UserSettings userSettings) {
        String mJson = mGson.toJson(userSettings);
        SharedPreferences.Editor mPreferencesEdit = mPreferences.edit();
        mPreferencesEdit.putString("br.com.lorravex.user_settings", mJson);
        mPreferencesEdit.apply();
    }


    public UserSettings getUserSettings() {
        Type type = new TypeToken<UserSettings>() {
        }.getType();
        return mGson.fromJson(mPreferences.getString("br.com.lorravex.user_settings", ""), type);
    }


    public void setWatch(WatchModel watchModel) {
        String mJson = mGson.toJson(watchModel);
        SharedPreferences.Editor mPreferencesEdit = mPreferences.edit();
        mPreferencesEdit.putString("br.com.lorravex.watch.model", mJson);
        mPreferencesEdit.apply();
    }


    public WatchModel getWatch() {

        Type type = new TypeToken<WatchModel>() {
        }.getType();
        return mGson.fromJson(mPreferences.getString("br.com.lorravex.watch.model", ""), type);
    }


    public void setSedentarism(SmaSedentarinessSettings sedentarism) {
        String json = mGson.toJson(sedentarism);
        SharedPreferences.Editor mPreferencesEdit = mPreferences.edit();
        mPreferencesEdit.putString("br.com.lorravex.sedentarism", json);
        mPreferencesEdit.apply();
    }


    public SmaSedentarinessSettings getSedentarism() {
        Type type = new TypeToken<SmaSedentarinessSettings>() {
        }.getType();
        return mGson.fromJson(mPreferences.getString("br.com.lorravex.sedentarism", ""), type);
    }


    public void setAlarms(List<SmaAlarm> alarms) {
        String json = mGson.toJson(alarms);
        SharedPreferences.Editor mPreferencesEdit = mPreferences.edit();
        mPreferencesEdit.putString("br.com.lorravex.alarm", json);
        mPreferencesEdit.apply();
    }


    public List<SmaAlarm> getAlarms() {
        // The TypeToken carries the element type so that Gson builds SmaAlarm objects; a raw List
        // type would give maps instead.
        Type type = new TypeToken<List<SmaAlarm>>() {
        }.getType();
        return mGson.fromJson(mPreferences.getString("br.com.lorravex.alarm", ""), type);
    }


    public SmaHeartRateSettings getHeartRateSettings() {
        Type type = new TypeToken<SmaHeartRateSettings>() {
        }.getType();
        return mGson.fromJson(mPreferences.getString("br.com.lorravex.heartratesettings", ""), type);
    }


    public void setHeartRateSettings(SmaHeartRateSettings heartRateSettings) {
        String json = mGson.toJson(heartRateSettings);
        SharedPreferences.Editor mPreferencesEdit = mPreferences.edit();
        mPreferencesEdit.putString("br.com.lorravex.heartratesettings", json);
        mPreferencesEdit.apply();
    }


    public void setWaterAlarm(WaterSettings waterSettings) {
        String json = mGson.toJson(waterSettings);
        SharedPreferences.Editor mPreferencesEdit = mPreferences.edit();
        mPreferencesEdit.putString("br.com.lorravex.water", json);
        mPreferencesEdit.apply();
    }


    public WaterSettings getWaterAlarm() {
        Type type = new TypeToken<WaterSettings>() {
        }.getType();
        return mGson.fromJson(mPreferences.getString("br.com.lorravex.water", ""), type);
    }


    public void setAppsShouldNotify(List<String> apps) {
        String json = mGson.toJson(apps);
        SharedPreferences.Editor mPreferencesEdit = mPreferences.edit();
        mPreferencesEdit.putString("br.com.lorravex.appsnotify", json);
        mPreferencesEdit.apply();
    }


    /**
     * Malformed JSON is swallowed and leaves the empty list; a missing key (as after clear) also
     * gives an empty list, where Gson would give null.
     */
    public List<String> getAppsShouldNotify() {
        List<String> mApps = new ArrayList<>();
        try {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            mApps = mGson.fromJson(mPreferences.getString("br.com.lorravex.appsnotify", ""), type);
        } catch (Exception e) {

        }
        return mApps != null ? mApps : new ArrayList<String>();
    }


    /**
     * Returns eight fresh disabled alarms with ids 1 to 8, each set to midnight with no repeat
     * days. Nothing is saved here.
     */
    public List<CustomSmaAlarm> newAlarmList() {
        List<CustomSmaAlarm> listAlarm = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            CustomSmaAlarm alarm = new CustomSmaAlarm();

            // Hour and minute are zeroed in the watch library's default time zone, so
            // getTimeInMillis gives today's midnight in that zone.
            Calendar cal = Calendar.getInstance(SmaBleUtils.getDefaultTimeZone());
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            alarm.setHour(0);
            alarm.setMinute(0);

            // The eight-digit binary string parses to 0, a repeat mask with no day set.
            alarm.getSmaAlarm().setRepeat(Integer.parseInt("00000000", 2));

            alarm.getSmaAlarm().setTag("Alarme");
            alarm.getSmaAlarm().setEnabled(0);
            alarm.getSmaAlarm().setTime(cal.getTimeInMillis());
            alarm.getSmaAlarm().setId(i);

            listAlarm.add(alarm);
        }
        return listAlarm;
    }


    /**
     * Saves the user locally, then pushes profile data while the watch is logged in.
     */
    public void updateUserInfo(User user) {
        setUser(user);
        if (Application.getSmaManager().isLoggedIn()) {
            SmaUserInfo userInfo = new SmaUserInfo();
            userInfo.gender = user.getSmaGender();
            userInfo.age = user.getAge();
            // A missing height or weight is sent as 0.
            userInfo.height = user.getHeight() != null ? user.getHeight().floatValue() : 0f;
            userInfo.weight = user.getWeight() != null ? user.getWeight().floatValue() : 0f;
            //send the user's gender, age, height and weight to the watch
            if (SmaManager.getInstance().isLoggedIn()) {
                SmaManager.getInstance().write((byte) 2, (byte) 16, userInfo);
            }
        }
    }

    /**
     * Passing null stops the forwarding of change events.
     */
    public void setOnPreferencesChanged(OnPreferencesChanged onPreferencesChanged) {
        this.onPreferencesChanged = onPreferencesChanged;
    }

    public void clear() {
        // Unlike apply in the setters, commit writes synchronously, so the file is already empty
        // on disk when clear returns.
        mPreferences.edit().clear().commit();
    }
}

// Stand-in for the watch SDK's callback interface: events raised by the watch and replies to
// SmaManager commands, all delivered on the main looper.
package com.bestmafen.smablelib.component;

import com.bestmafen.smablelib.entity.SmaAlarm;
import com.bestmafen.smablelib.entity.SmaHeartRate;
import com.bestmafen.smablelib.entity.SmaSedentarinessSettings;
import com.bestmafen.smablelib.entity.SmaSleep;
import com.bestmafen.smablelib.entity.SmaSport;

import java.util.List;

public interface SmaCallback {
    void onFindPhone(boolean start);

    void onTakePhoto();

    void onLogin(boolean ok);

    void onGoalChange();

    void onReadGoal(int goal);

    void onReadBattery(int percent);

    void onReadAlarm(List<SmaAlarm> alarms);

    void onSedentarinessChange();

    void onReadSedentariness(SmaSedentarinessSettings settings);

    void onOTA(boolean isOTA);

    void onReadSportData(List<SmaSport> list);

    void onReadHeartRateData(List<SmaHeartRate> list);

    void onReadSleepData(List<SmaSleep> list);

    void onReadDataFinished(boolean isSuccess);
}

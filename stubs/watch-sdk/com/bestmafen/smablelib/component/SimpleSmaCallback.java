// Stand-in for the watch SDK's no-op SmaCallback, meant to be subclassed.
package com.bestmafen.smablelib.component;

import com.bestmafen.smablelib.entity.SmaAlarm;
import com.bestmafen.smablelib.entity.SmaHeartRate;
import com.bestmafen.smablelib.entity.SmaSedentarinessSettings;
import com.bestmafen.smablelib.entity.SmaSleep;
import com.bestmafen.smablelib.entity.SmaSport;

import java.util.List;

public class SimpleSmaCallback implements SmaCallback {

    @Override
    public void onFindPhone(boolean start) {
    }

    @Override
    public void onTakePhoto() {
    }

    @Override
    public void onLogin(boolean ok) {
    }

    @Override
    public void onGoalChange() {
    }

    @Override
    public void onReadGoal(int goal) {
    }

    @Override
    public void onReadBattery(int percent) {
    }

    @Override
    public void onReadAlarm(List<SmaAlarm> alarms) {
    }

    @Override
    public void onSedentarinessChange() {
    }

    @Override
    public void onReadSedentariness(SmaSedentarinessSettings settings) {
    }

    @Override
    public void onOTA(boolean isOTA) {
    }

    @Override
    public void onReadSportData(List<SmaSport> list) {
    }

    @Override
    public void onReadHeartRateData(List<SmaHeartRate> list) {
    }

    @Override
    public void onReadSleepData(List<SmaSleep> list) {
    }

    @Override
    public void onReadDataFinished(boolean isSuccess) {
    }
}

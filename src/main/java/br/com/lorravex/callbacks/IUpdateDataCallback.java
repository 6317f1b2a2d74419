package br.com.lorravex.callbacks;

import com.bestmafen.smablelib.entity.SmaHeartRate;
import com.bestmafen.smablelib.entity.SmaSleep;
import com.bestmafen.smablelib.entity.SmaSport;

import java.util.List;

/**
 * Receives sport, sleep and heart-rate records as SmaSport, SmaSleep and SmaHeartRate lists.
 */
public interface IUpdateDataCallback {
    void onRecievedSportData(List<SmaSport> sportBrief);
    void onRecievedSleepData(List<SmaSleep> inSleepPos);
    void onRecievedHeartRateData(List<SmaHeartRate> inHeartRate);
}

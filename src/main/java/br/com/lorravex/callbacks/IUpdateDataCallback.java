/*
 * Delivers received lists of smablelib SmaSport, SmaSleep and SmaHeartRate entities, one callback
 * per kind of data.
 */
package br.com.lorravex.callbacks;

import com.bestmafen.smablelib.entity.SmaHeartRate;
import com.bestmafen.smablelib.entity.SmaSleep;
import com.bestmafen.smablelib.entity.SmaSport;

import java.util.List;

public interface IUpdateDataCallback {
    void onRecievedSportData(List<SmaSport> sports);
    void onRecievedSleepData(List<SmaSleep> sleeps);
    void onRecievedHeartRateData(List<SmaHeartRate> heartRates);
}

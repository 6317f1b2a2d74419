/*
 * Delivers smablelib device extras: a list of SmaAlarm, an int step goal, and
 * SmaSedentarinessSettings.
 */
package br.com.lorravex.callbacks;

import com.bestmafen.smablelib.entity.SmaAlarm;
import com.bestmafen.smablelib.entity.SmaSedentarinessSettings;

import java.util.List;

public interface ISmaExtraCallback {
    void onAlarmResult(List<SmaAlarm> smaAlarms);
    void onGoalResult(int steps);
    void onSedentarismResult(SmaSedentarinessSettings data);
}

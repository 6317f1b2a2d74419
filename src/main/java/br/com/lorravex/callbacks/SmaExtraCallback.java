/*
 * Implements ISmaExtraCallback with empty bodies, so alarm, goal and sedentariness results are
 * ignored unless a subclass overrides the matching method.
 */
package br.com.lorravex.callbacks;

import com.bestmafen.smablelib.entity.SmaAlarm;
import com.bestmafen.smablelib.entity.SmaSedentarinessSettings;

import java.util.List;

public class SmaExtraCallback implements ISmaExtraCallback {
    @Override
    public void onSedentarismResult(SmaSedentarinessSettings data) {

    }

    @Override
    public void onAlarmResult(List<SmaAlarm> smaAlarms) {

    }

    @Override
    public void onGoalResult(int steps) {

    }
}

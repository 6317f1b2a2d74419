/*
 * Receives either the list of alarms on success or the Throwable that ended the attempt.
 */
package br.com.lorravex.presenters;

import br.com.lorravex.models.CustomSmaAlarm;

import java.util.List;

public interface AlarmControllerCallback {
    void onSuccess(List<CustomSmaAlarm> alarm);
    void onFailure(Throwable error);
}

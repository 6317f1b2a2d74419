/*
 * Declares callbacks for saving and reading sleep, step and heart-rate data, plus a sport summary
 * as ActivitiesBrief, a Throwable failure and a timeout. The saved and failed-save events for
 * sleeps and heart rates, and the failed-save event for steps, all carry a SleepHistory, while a
 * successful step save carries a StepResponse and each read event carries its own response type.
 */
package br.com.lorravex.callbacks;

import br.com.lorravex.models.ActivitiesBrief;
import br.com.lorravex.models.SleepHistory;
import br.com.lorravex.models.sma.StepResponse;
import br.com.lorravex.models.sma.responses.HeartRateResponse;
import br.com.lorravex.models.sma.responses.StepsResponse;

public interface ISportCallback {
    void onSavedSleeps(SleepHistory response);
    void onSavedFailSleeps(SleepHistory response);
    void onReadSleeps(SleepHistory response);

    void onSavedSteps(StepResponse response);
    void onSavedFailSteps(SleepHistory response);
    void onReadSteps(StepsResponse response);

    void onSavedHeartRates(SleepHistory response);
    void onSavedFailHeartRates(SleepHistory response);
    void onReadHeartRates(HeartRateResponse response);

    void onReadSportData(ActivitiesBrief data);

    void onFailure(Throwable t);
    void onTimeout();
}

/*
 * Implements ISportCallback with an empty body in every method, so every sleep, step, heart-rate
 * and sport-summary event, and every failure and timeout, is dropped. A caller can extend it and
 * override only the events it needs, while the rest keep their do-nothing behavior.
 */
package br.com.lorravex.callbacks;

import br.com.lorravex.models.ActivitiesBrief;
import br.com.lorravex.models.SleepHistory;
import br.com.lorravex.models.sma.StepResponse;
import br.com.lorravex.models.sma.responses.HeartRateResponse;
import br.com.lorravex.models.sma.responses.StepsResponse;

public class SportCallback implements ISportCallback {

    @Override
    public void onSavedSleeps(SleepHistory response) {

    }

    @Override
    public void onSavedFailSleeps(SleepHistory response) {

    }

    @Override
    public void onReadSleeps(SleepHistory response) {

    }

    @Override
    public void onSavedSteps(StepResponse response) {

    }

    @Override
    public void onSavedFailSteps(SleepHistory response) {

    }

    @Override
    public void onReadSteps(StepsResponse response) {

    }

    @Override
    public void onSavedHeartRates(SleepHistory response) {

    }

    @Override
    public void onSavedFailHeartRates(SleepHistory response) {

    }

    /**
     * The parameter name differs from the interface's, but the override still matches because only
     * the types count.
     */
    @Override
    public void onReadHeartRates(HeartRateResponse heartRateResponse) {

    }

    @Override
    public void onReadSportData(ActivitiesBrief data) {

    }

    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onTimeout() {

    }
}

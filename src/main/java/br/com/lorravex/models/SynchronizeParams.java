/*
 * Groups step, sleep and heart-rate record lists from the watch library for one synchronization.
 * Gson's @SerializedName fixes the JSON keys as steps, sleeps and heart_rates, whatever the field
 * names are.
 */
package br.com.lorravex.models;

import com.bestmafen.smablelib.entity.SmaHeartRate;
import com.bestmafen.smablelib.entity.SmaSleep;
import com.bestmafen.smablelib.entity.SmaSport;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SynchronizeParams {

    @SerializedName("steps")
    List<SmaSport> steps;

    @SerializedName("sleeps")
    List<SmaSleep> sleeps;

    @SerializedName("heart_rates")
    List<SmaHeartRate> heart_rates;

    public SynchronizeParams() {
    }

    public List<SmaSport> getSteps() {
        return steps;
    }

    public void setSteps(List<SmaSport> steps) {
        this.steps = steps;
    }

    /**
     * The accessor names differ from the field: getSmaSleeps and setSmaSleeps read and write the
     * list serialized under the key sleeps.
     */
    public List<SmaSleep> getSmaSleeps() {
        return sleeps;
    }

    public void setSmaSleeps(List<SmaSleep> smaSleeps) {
        this.sleeps = smaSleeps;
    }

    public List<SmaHeartRate> getHeartRates() {
        return heart_rates;
    }

    public void setHeartRates(List<SmaHeartRate> heartRates) {
        this.heart_rates = heartRates;
    }
}

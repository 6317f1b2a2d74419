/*
 * Collects heart-rate wrappers into one Serializable container whose list field is named
 * heart_rates.
 */
package br.com.lorravex.models.sma.params;

import br.com.lorravex.models.sma.CustomSmaHeartRate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomSmaHeartRateParams implements Serializable {
    private List<CustomSmaHeartRate> heart_rates;

    /**
     * Returns the stored list itself, or null if nothing has been set or added.
     */
    public List<CustomSmaHeartRate> getCustomSmaHeartRateList() {
        return heart_rates;
    }

    public void setCustomSmaHeartRateList(List<CustomSmaHeartRate> customSmaHeartRateList) {
        this.heart_rates = customSmaHeartRateList;
    }

    /**
     * Creates the list lazily on the first add; a list passed to the setter earlier is appended to
     * directly.
     */
    public void addCustomSmaHeartRateList(CustomSmaHeartRate customSmaHeartRate) {
        if(heart_rates == null){
            heart_rates = new ArrayList<>();
        }
        heart_rates.add(customSmaHeartRate);
    }

}

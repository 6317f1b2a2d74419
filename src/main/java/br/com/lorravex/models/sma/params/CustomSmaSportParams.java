/*
 * Gathers sport wrappers into a Serializable container whose list is named steps.
 */
package br.com.lorravex.models.sma.params;

import br.com.lorravex.models.sma.CustomSmaSport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomSmaSportParams implements Serializable {
    private List<CustomSmaSport> steps;

    public List<CustomSmaSport> getCustomSmaSports() {
        return steps;
    }

    /**
     * Creates the list on first use, so the getter returns null until something has been added.
     */
    public void addCustomSmaSports(CustomSmaSport customSmaSport) {
        if (steps == null) {
            steps = new ArrayList<>();
        }
        steps.add(customSmaSport);
    }
}

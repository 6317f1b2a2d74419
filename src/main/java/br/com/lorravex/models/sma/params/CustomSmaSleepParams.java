/*
 * Gathers sleep wrappers into a lazily created list named sleeps. It also extends the library
 * sleep type, though no inherited field is set here.
 */
package br.com.lorravex.models.sma.params;

import br.com.lorravex.models.sma.CustomSmaSleep;

import com.bestmafen.smablelib.entity.SmaSleep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomSmaSleepParams extends SmaSleep implements Serializable {
    private List<CustomSmaSleep> sleeps;

    /**
     * Null until the first add.
     */
    public List<CustomSmaSleep> getCustomSmaSleeps() {
        return sleeps;
    }

    public void addCustomSmaSleeps(CustomSmaSleep customSmaSleep) {
        if (sleeps == null) {
            sleeps = new ArrayList<>();
        }
        sleeps.add(customSmaSleep);
    }
}

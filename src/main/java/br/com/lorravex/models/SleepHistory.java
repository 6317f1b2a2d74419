/*
 * Serializable sleep summary holding a last-sync string plus daily and monthly light and deep
 * amounts as floats.
 */
package br.com.lorravex.models;

import java.io.Serializable;

public class SleepHistory implements Serializable {

    public String last_synced;
    public Daily daily;
    public Monthly monthly;

    public SleepHistory() {
    }

    /**
     * Non-static inner class, so each Daily holds a reference to an enclosing SleepHistory.
     */
    public class Daily implements Serializable {
        public float light;
        public float deep;
    }

    public class Monthly implements Serializable {
        public float light;
        public float deep;
    }
}

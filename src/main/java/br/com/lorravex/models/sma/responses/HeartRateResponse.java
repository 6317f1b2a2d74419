/*
 * Public-field holder for a heart-rate reply: last sync text, a float average, and per-reading
 * day, time and value entries.
 */
package br.com.lorravex.models.sma.responses;

import java.util.List;

public class HeartRateResponse {
    public String last_synced;
    public float average;
    public List<HeartRate> heart_rates;

    public static class HeartRate {
        public String day;
        public String time;
        public int value;
    }
}

/*
 * Public-field holder for a monitoring start time, stop time and interval.
 */
package br.com.lorravex.models;

import java.util.Date;

public class HeartRateSettings {
    public Date startMonitor;
    public Date stopMonitor;
    public int interval;
}

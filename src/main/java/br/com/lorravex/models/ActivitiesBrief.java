package br.com.lorravex.models;

import java.util.Date;

/**
 * Today's totals from api/v2/activities_brief and single_sync; syncDate is stamped by the app.
 */
public class ActivitiesBrief {
    private int step;
    private int heart_rate;
    private int calories;
    private float sleep_report;
    /**
     * Not part of the server's reply; the app sets it to when these totals were synced.
     */
    private Date syncDate;

    public int getStep() {
        return step;
    }

    public int getHeart_rate() {
        return heart_rate;
    }

    public int getCalories() {
        return calories;
    }

    public float getSleep_report() {
        return sleep_report;
    }

    public Date getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(Date syncDate) {
        this.syncDate = syncDate;
    }
}

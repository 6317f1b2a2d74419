package br.com.lorravex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Step totals plus a per-period series, usable as Serializable or Parcelable.
 */
public class StepHistory implements Serializable, Parcelable {

    private Integer total_steps;
    private Integer total_distance;
    private Integer total_calories;
    private List<StepHistorySeries> series;
    private static final long serialVersionUID = 1L;

    public StepHistory() {
    }

    public Integer getTotal_steps() {
        return total_steps;
    }

    public void setTotal_steps(Integer total_steps) {
        this.total_steps = total_steps;
    }

    public Integer getTotal_distance() {
        return total_distance;
    }

    public void setTotal_distance(Integer total_distance) {
        this.total_distance = total_distance;
    }

    public Integer getTotal_calories() {
        return total_calories;
    }

    public void setTotal_calories(Integer total_calories) {
        this.total_calories = total_calories;
    }

    public List<StepHistorySeries> getSeries() {
        return series;
    }

    public void setSeries(List<StepHistorySeries> series) {
        this.series = series;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt unboxes each Integer, so a null total throws NullPointerException here.
        dest.writeInt(this.total_steps);
        dest.writeInt(this.total_distance);
        dest.writeInt(this.total_calories);
        // writeList needs every series element to be a type Parcel can write.
        dest.writeList(this.series);
    }

}

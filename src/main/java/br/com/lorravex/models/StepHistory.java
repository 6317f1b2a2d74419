/*
 * Step, distance and calorie totals plus a series list, which can travel both through Java
 * serialization and as an Android Parcel. writeToParcel and the Parcel constructor must handle the
 * same four values in the same order: steps, distance, calories, then series. CREATOR rebuilds an
 * instance from a Parcel by calling that constructor.
 */
package br.com.lorravex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class StepHistory implements Serializable, Parcelable {

    private Integer total_steps;
    private Integer total_distance;
    private Integer total_calories;
    private List<StepHistorySeries> series;
    /**
     * A fixed version id keeps serialized data readable by this class across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public StepHistory() {
    }

    protected StepHistory(Parcel in) {
        // readValue gives back null wherever writeValue wrote null, so an unset total comes back
        // unset.
        this.total_steps = (Integer) in.readValue(Integer.class.getClassLoader());
        this.total_distance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.total_calories = (Integer) in.readValue(Integer.class.getClassLoader());
        // Elements are loaded with the StepHistorySeries class loader. A null list written by
        // writeList comes back as null, not as an empty list.
        this.series = in.readArrayList(StepHistorySeries.class.getClassLoader());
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
        // 0 means the parcel contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a total that was never set as null.
        dest.writeValue(this.total_steps);
        dest.writeValue(this.total_distance);
        dest.writeValue(this.total_calories);
        dest.writeList(this.series);
    }

    public static final Creator<StepHistory> CREATOR = new Creator<StepHistory>() {
        @Override
        public StepHistory createFromParcel(Parcel source) {
            return new StepHistory(source);
        }

        @Override
        public StepHistory[] newArray(int size) {
            // Needed for Parcelable arrays; every slot starts as null.
            return new StepHistory[size];
        }
    };

}

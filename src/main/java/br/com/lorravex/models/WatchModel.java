/*
 * Public fields describing a watch entry. compareTo orders entries by position in ascending order,
 * so sorting a list puts lower positions first.
 */
package br.com.lorravex.models;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * Information about only one type of wearable.
 */
public class WatchModel implements Comparable<WatchModel>, Serializable {

    public int id;
    public String name;
    public String model;
    public String image_model;

    public Integer parent_id;
    public Integer position;

    public WatchModel() {

    }

    @Override
    public int compareTo(@NonNull WatchModel o) {
        // Unboxes position on both sides, so every entry being compared needs a non-null position.
        return this.position.compareTo(o.position);
    }

}

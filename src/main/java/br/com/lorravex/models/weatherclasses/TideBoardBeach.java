/*
 * Gson-mapped record for one beach: the JSON keys lat and lon fill latitude and longitude, while
 * distance and unit arrive as strings.
 */
package br.com.lorravex.models.weatherclasses;

import com.google.gson.annotations.SerializedName;

public class TideBoardBeach {
    @SerializedName("distance")
    public String distance;
    @SerializedName("id")
    public int id;
    @SerializedName("lat")
    public Double latitude;
    @SerializedName("lon")
    public Double longitude;
    @SerializedName("name")
    public String name;
    @SerializedName("unit")
    public String unit;
}

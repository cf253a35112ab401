/*
 * Outgoing payload of one latitude and longitude, which Gson serializes under lat and lng; it
 * carries no customer id.
 */
package com.solvidex.godixedriver.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatLngEmitSocketModel {
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lng")
    @Expose
    private Double lng;

    public LatLngEmitSocketModel(Double lat, Double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}

/*
 * Outgoing payload that pairs a latitude and longitude with a customer id, which Gson serializes
 * under lat, lng and customer_id; it has no getters.
 */
package com.solvidex.godixedriver.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatLngBookingEmitSocketModel {
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lng")
    @Expose
    private Double lng;
    @SerializedName("customer_id")
    @Expose
    private Integer customerId;

    public LatLngBookingEmitSocketModel(Double lat, Double lng, Integer customerId) {
        this.lat = lat;
        this.lng = lng;
        this.customerId = customerId;
    }
}

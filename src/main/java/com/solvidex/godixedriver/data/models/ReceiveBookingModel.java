/*
 * Outgoing payload with a booking id, a driver id and an integer key, all set in the constructor
 * and serialized by Gson; it has no getters.
 */
package com.solvidex.godixedriver.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceiveBookingModel {
    @SerializedName("booking_id")
    @Expose
    private Integer bookingId;
    @SerializedName("driver_id")
    @Expose
    private Integer driverId;
    @SerializedName("key")
    @Expose
    private Integer key;

    public ReceiveBookingModel(Integer bookingId, Integer driverId, Integer key) {
        this.bookingId = bookingId;
        this.driverId = driverId;
        this.key = key;
    }
}

/*
 * Payload carrying a customer id and a booking id, which Gson serializes under snake_case keys; it
 * is filled once in the constructor and has no getters.
 */
package com.solvidex.godixedriver.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionSocketModel {
    @SerializedName("customer_id")
    @Expose
    private Integer customerId;
    @SerializedName("booking_id")
    @Expose
    private Integer bookingId;

    public ActionSocketModel(Integer customerId, Integer bookingId) {
        this.customerId = customerId;
        this.bookingId = bookingId;
    }
}

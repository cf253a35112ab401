/*
 * Payload holding only a customer id, which Gson serializes under customer_id; it has no getters.
 */
package com.solvidex.godixedriver.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelBookingSocketModel {
    @SerializedName("customer_id")
    @Expose
    private Integer customerId;

    public CancelBookingSocketModel(Integer customerId) {
        this.customerId = customerId;
    }
}

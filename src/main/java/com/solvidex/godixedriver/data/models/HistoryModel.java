/*
 * Read-only trip record parsed by Gson: the route texts, fare, surcharge, driver charge, payment
 * method, the driver as a full UserModel, and the end time as a string.
 */
package com.solvidex.godixedriver.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A finished trip; end_time is yyyy-MM-dd HH:mm:ss.
 */
public class HistoryModel {
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("destination")
    @Expose
    private String destination;
    @SerializedName("fare")
    @Expose
    private Integer fare;
    @SerializedName("surcharge")
    @Expose
    private Integer surcharge;
    /**
     * Fare and surcharge are integers, but the driver charge is a Double, so it can carry
     * fractions.
     */
    @SerializedName("driver_charge")
    @Expose
    private Double driverCharge;
    @SerializedName("payment_method")
    @Expose
    private PaymentMethod paymentMethod;
    @SerializedName("driver")
    @Expose
    private UserModel driver;
    /**
     * The end time stays a raw string, so turning it into a date is up to the caller.
     */
    @SerializedName("end_time")
    @Expose
    private String endTime;

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }

    public Integer getFare() {
        return fare;
    }

    public Integer getSurcharge() {
        return surcharge;
    }

    public Double getDriver_charge() {
        return driverCharge;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public UserModel getDriver() {
        return driver;
    }

    public String getEndTime() {
        return endTime;
    }
}

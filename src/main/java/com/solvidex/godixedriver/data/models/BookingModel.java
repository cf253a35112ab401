/*
 * Booking as Gson reads it: the customer, the fare and surcharge, the payment method, and the
 * source and destination, each as text plus a latitude and longitude. Every field is boxed, so a
 * key missing from the JSON makes its getter return null rather than zero.
 */
package com.solvidex.godixedriver.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status: 0 cancel, 1 running, 2 processing, 3 complete (AppConstants.BOOKING_STATUS_*).
 */
public class BookingModel {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("customer")
    @Expose
    private CustomerModel customer;
    @SerializedName("fare")
    @Expose
    private Integer fare;
    /**
     * Surcharge is the only field with a setter, so callers can change it after parsing; every
     * other field keeps its parsed value.
     */
    @SerializedName("surcharge")
    @Expose
    private Integer surcharge;
    @SerializedName("payment_method")
    @Expose
    private PaymentMethod paymentMethod;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("source_lat")
    @Expose
    private Double sourceLat;
    @SerializedName("source_lng")
    @Expose
    private Double sourceLng;
    @SerializedName("destination")
    @Expose
    private String destination;
    @SerializedName("destination_lat")
    @Expose
    private Double destinationLat;
    @SerializedName("destination_lng")
    @Expose
    private Double destinationLng;
    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getId() {
        return id;
    }

    public CustomerModel getCustomer() {
        return customer;
    }

    /**
     * Fare and surcharge are separate integers and nothing here adds them, so a caller that needs
     * a total must sum them and check both for null first.
     */
    public Integer getFare() {
        return fare;
    }

    public Integer getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(Integer surcharge) {
        this.surcharge = surcharge;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public String getSource() {
        return source;
    }

    public Double getSourceLat() {
        return sourceLat;
    }

    public Double getSourceLng() {
        return sourceLng;
    }

    public String getDestination() {
        return destination;
    }

    public Double getDestinationLat() {
        return destinationLat;
    }

    public Double getDestinationLng() {
        return destinationLng;
    }

    public Integer getStatus() {
        return status;
    }
}

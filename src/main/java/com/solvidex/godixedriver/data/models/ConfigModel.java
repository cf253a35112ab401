/*
 * Gson-mapped configuration payload from the server. It carries the payment method and cancel
 * reason lists, support contacts, notification settings, waiting time, commission and the most
 * recent booking, each bound to the JSON key in its @SerializedName. Getters and setters hand the
 * stored references straight through, so a returned list is the same instance the model holds.
 */
package com.solvidex.godixedriver.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigModel {
    @SerializedName("env")
    @Expose
    private String env;

    /**
     * Both lists start null and stay null if the JSON omits the key, while an empty JSON array
     * yields an empty list, so callers must tell the two cases apart.
     */
    @SerializedName("payment_method")
    @Expose
    private List<PaymentMethod> paymentMethod = null;
    @SerializedName("booking_cancel_reason")
    @Expose
    private List<BookingCancelReason> bookingCancelReason = null;
    @SerializedName("email_support")
    @Expose
    private String emailSupport;
    @SerializedName("notification")
    @Expose
    private NotificationModel notification;

    /**
     * These fields keep the JSON key spelling in their names. time_waiting and percent_commission
     * arrive as strings, so any arithmetic on them needs parsing first.
     */
    @SerializedName("phone_support")
    @Expose
    private String phone_support;
    @SerializedName("time_waiting")
    @Expose
    private String time_waiting;
    @SerializedName("percent_commission")
    @Expose
    private String percent_commission;
    /**
     * Gson parses this as a nested BookingModel; it stays null when the key is absent or sent as
     * null.
     */
    @SerializedName("last_booking")
    @Expose
    private BookingModel last_booking;

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public List<PaymentMethod> getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(List<PaymentMethod> paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public List<BookingCancelReason> getBookingCancelReason() {
        return bookingCancelReason;
    }

    public void setBookingCancelReason(List<BookingCancelReason> bookingCancelReason) {
        this.bookingCancelReason = bookingCancelReason;
    }

    public String getEmailSupport() {
        return emailSupport;
    }

    public void setEmailSupport(String emailSupport) {
        this.emailSupport = emailSupport;
    }

    public NotificationModel getNotification() {
        return notification;
    }

    public void setNotification(NotificationModel notification) {
        this.notification = notification;
    }

    public String getPhone_support() {
        return phone_support;
    }

    public void setPhone_support(String phone_support) {
        this.phone_support = phone_support;
    }

    public String getTime_waiting() {
        return time_waiting;
    }

    public void setTime_waiting(String time_waiting) {
        this.time_waiting = time_waiting;
    }

    public String getPercent_commission() {
        return percent_commission;
    }

    public void setPercent_commission(String percent_commission) {
        this.percent_commission = percent_commission;
    }

    public BookingModel getLast_booking() {
        return last_booking;
    }

    public void setLast_booking(BookingModel last_booking) {
        this.last_booking = last_booking;
    }
}

/*
 * Gson-mapped description of one car type as the server sends it, covering id, name, image, seat
 * limit, the km_fare and time_fare values, and a status. Each field is bound to the snake_case
 * JSON key in its annotation and reached through plain getters and setters.
 */
package com.solvidex.godixedriver.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarType {
    /**
     * Every field is a boxed type, so a key absent from the JSON leaves it null rather than zero,
     * and callers that unbox these values must check for null first.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("max_seat")
    @Expose
    private Integer maxSeat;
    @SerializedName("km_fare")
    @Expose
    private Integer kmFare;
    @SerializedName("time_fare")
    @Expose
    private Integer timeFare;
    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getMaxSeat() {
        return maxSeat;
    }

    public void setMaxSeat(Integer maxSeat) {
        this.maxSeat = maxSeat;
    }

    public Integer getKmFare() {
        return kmFare;
    }

    public void setKmFare(Integer kmFare) {
        this.kmFare = kmFare;
    }

    public Integer getTimeFare() {
        return timeFare;
    }

    public void setTimeFare(Integer timeFare) {
        this.timeFare = timeFare;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}

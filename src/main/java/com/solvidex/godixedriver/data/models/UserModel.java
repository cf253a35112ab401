/*
 * User profile as Gson reads it: contact details, avatar, creation time as a string, login token,
 * wallet balance, free booking count, star count and main car.
 */
package com.solvidex.godixedriver.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserModel {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("login_token")
    @Expose
    private String loginToken;
    /**
     * Wallet is a Double; WalletActivity passes it to showMoney, which formats it with German
     * digit grouping.
     */
    @SerializedName("wallet")
    @Expose
    private Double wallet;
    /**
     * Like every field here this is boxed, so a missing key gives null rather than zero, and
     * unboxing it in a caller would then throw.
     */
    @SerializedName("free_booking")
    @Expose
    private Integer freeBooking;
    @SerializedName("star")
    @Expose
    private Integer star;
    /**
     * Nested object parsed as a CarModel; it is null when main_car is absent.
     */
    @SerializedName("main_car")
    @Expose
    private CarModel mainCar;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public Double getWallet() {
        return wallet;
    }

    public Integer getFree_booking() {
        return freeBooking;
    }

    public Integer getStar() {
        return star;
    }

    public CarModel getMainCar() {
        return mainCar;
    }
}

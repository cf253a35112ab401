/*
 * Car details as Gson reads them: a car type and a license plate split into province, district and
 * number strings.
 */
package com.solvidex.godixedriver.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver's car (UserModel's main_car).
 */
public class CarModel {
    @SerializedName("car_type")
    @Expose
    private CarType carType;
    /**
     * The plate arrives in three parts and is never joined here, so display code must combine
     * them; any part is null when its key is absent.
     */
    @SerializedName("license_plates_province")
    @Expose
    private String licensePlatesProvince;
    @SerializedName("license_plates_district")
    @Expose
    private String licensePlatesDistrict;
    @SerializedName("license_plates_number")
    @Expose
    private String licensePlatesNumber;

    public CarType getCarType() {
        return carType;
    }

    public String getLicensePlatesProvince() {
        return licensePlatesProvince;
    }

    public String getLicensePlatesDistrict() {
        return licensePlatesDistrict;
    }

    public String getLicensePlatesNumber() {
        return licensePlatesNumber;
    }
}

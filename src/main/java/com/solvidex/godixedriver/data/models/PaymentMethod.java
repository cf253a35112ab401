/*
 * Payment method name in three forms, a plain name plus the name_vi and name_en variants; choosing
 * which one to show is left to the caller.
 */
package com.solvidex.godixedriver.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethod {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("name_vi")
    @Expose
    private String nameVi;
    @SerializedName("name_en")
    @Expose
    private String nameEn;

    public String getName() {
        return name;
    }

    public String getName_vi() {
        return nameVi;
    }

    public String getName_en() {
        return nameEn;
    }
}

/*
 * Read-only model holding a single image string, which Gson reads from the image key.
 */
package com.solvidex.godixedriver.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationModel {
    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}

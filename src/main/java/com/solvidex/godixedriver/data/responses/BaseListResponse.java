package com.solvidex.godixedriver.data.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseListResponse<T> {
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("code")
    @Expose
    private Integer statusCode;
    @SerializedName("data")
    @Expose
    private List<T> data;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public List<T> getData() {
        return data;
    }
}

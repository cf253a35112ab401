/*
 * Generic envelope filled by Gson: a success flag, an integer code and a payload of type T, which
 * subclasses fix to a list or a page.
 */
package com.solvidex.godixedriver.data.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("data")
    @Expose
    private T data;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}

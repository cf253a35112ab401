package com.solvidex.godixedriver.data.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseListPageResponse<T> {
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("code")
    @Expose
    private Integer statusCode;
    @SerializedName("data")
    @Expose
    private Page<T> data;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Page<T> getData() {
        return data;
    }

    public static class Page<T> {
        @SerializedName("last_page")
        @Expose
        private Integer lastPage;
        @SerializedName("total")
        @Expose
        private Integer total;
        @SerializedName("data")
        @Expose
        private List<T> data;

        public Integer getLastPage() {
            return lastPage;
        }

        public Integer getTotal() {
            return total;
        }

        public List<T> getData() {
            return data;
        }
    }
}

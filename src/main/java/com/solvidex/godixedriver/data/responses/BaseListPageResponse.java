package com.solvidex.godixedriver.data.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The BaseResponse wire format with a page of a list as its data; its callers read the code as the
 * status code.
 */
public class BaseListPageResponse<T> extends BaseResponse<BaseListPageResponse.Page<T>> {

    public Integer getStatusCode() {
        return getCode();
    }

    // Declared here so that a caller holding the raw type (HistoryPresenterImpl) still gets a Page.
    @Override
    public Page<T> getData() {
        return super.getData();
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

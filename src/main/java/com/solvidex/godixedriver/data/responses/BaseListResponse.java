package com.solvidex.godixedriver.data.responses;

import java.util.List;

/**
 * The BaseResponse wire format with a list as its data; its callers read the code as the status code.
 */
public class BaseListResponse<T> extends BaseResponse<List<T>> {

    public Integer getStatusCode() {
        return getCode();
    }
}

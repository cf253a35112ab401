package com.solvidex.godixedriver.data.networks.api;

/**
 * result is the response body for SUCCESS and NO_DATA; otherwise it is an Integer string resource id.
 */
public interface ApiListener {
    void onResponseListener(ApiFunction apiFunction, ApiStatus status, Object result);
}

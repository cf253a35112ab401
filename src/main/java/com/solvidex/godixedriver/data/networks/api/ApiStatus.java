/*
 * Outcome categories an ApiListener receives for each API response.
 */
package com.solvidex.godixedriver.data.networks.api;

public enum ApiStatus {
    CALL_API_RESULT_SUCCESS,
    CALL_API_RESULT_NO_DATA,
    CALL_API_RESULT_FAILURE,
    CALL_API_RESULT_TIMEOUT,
    CALL_API_RESULT_NO_SUCCESS
}

/*
 * Tags each API call so one shared listener can tell which request a response belongs to.
 */
package com.solvidex.godixedriver.data.networks.api;

public enum ApiFunction {
    POST_LOG_IN,
    POST_PICK_UP_CUSTOMER,
    POST_GET_OFF_CUSTOMER,
    POST_AVAILABLE_BOOKING,
    POST_CANCEL_BOOKING,
    GET_CONFIG,
    GET_LOG_OUT,
    GET_LIST_HISTORY,
    GET_BOOKING,
    GET_PROFILE,
    GET_LIST_CAR_TYPE,
    POST_REGISTER,
    POST_CHANGE_PASSWORD,
    POST_FORGET_PASSWORD
}

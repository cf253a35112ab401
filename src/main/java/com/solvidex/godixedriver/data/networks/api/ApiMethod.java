/*
 * Wraps a Retrofit service so each public method starts one asynchronous request and reports its
 * outcome to a single ApiListener, tagged with an ApiFunction. Each request goes through one of
 * three handlers chosen by the response shape: single object, list or paged list. Each handler
 * turns the result into an ApiStatus, passing the response body on success or no data and a string
 * resource id otherwise. setApiListener must be called before any response arrives, since every
 * callback reports through the listener without checking it.
 */
package com.solvidex.godixedriver.data.networks.api;

import com.google.firebase.iid.FirebaseInstanceId;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.networks.main.ApiClient;
import com.solvidex.godixedriver.data.networks.main.ApiInterfaces;
import com.solvidex.godixedriver.data.responses.BaseListPageResponse;
import com.solvidex.godixedriver.data.responses.BaseListResponse;
import com.solvidex.godixedriver.data.responses.BaseResponse;
import com.solvidex.godixedriver.module.base.AppConstants;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.solvidex.godixedriver.data.networks.api.ApiStatus.*;

public class ApiMethod {
    /**
     * Only one listener is held, and a later setApiListener replaces it. Callbacks read this field
     * when they fire, so responses to requests already in flight go to the new listener.
     */
    private ApiListener mApiListener;
    /**
     * Captured once in the constructor and sent with every login; a token issued later is not
     * picked up by this instance.
     */
    private String deviceToken;

    /**
     * Built once per ApiMethod from the shared client; each public method below calls one endpoint
     * on it.
     */
    private ApiInterfaces apiInterfaces = ApiClient.getClient().create(ApiInterfaces.class);

    public void setApiListener(ApiListener apiListener) {
        this.mApiListener = apiListener;
    }

    public ApiMethod() {
        deviceToken = FirebaseInstanceId.getInstance().getToken();
    }

    public void login(String phone, String password) {
        handleResponse(apiInterfaces.login(phone, password, deviceToken, AppConstants.TYPE_ANDROID), ApiFunction.POST_LOG_IN);
    }

    public void pickUpCustomer(Integer bookingId) {
        // Booking ids are sent as strings; String.valueOf turns a null Integer into the text
        // "null" rather than throwing.
        handleResponse(apiInterfaces.pickUpCustomer(String.valueOf(bookingId)), ApiFunction.POST_PICK_UP_CUSTOMER);
    }

    public void getOffCustomer(Integer bookingId, Integer surcharge) {
        handleResponse(apiInterfaces.getOffCustomer(String.valueOf(bookingId), surcharge), ApiFunction.POST_GET_OFF_CUSTOMER);
    }

    public void availableBooking(Integer available) {
        handleResponse(apiInterfaces.availableBooking(available), ApiFunction.POST_AVAILABLE_BOOKING);
    }

    public void cancelBooking(Integer bookingId, Integer reasonId) {
        handleResponse(apiInterfaces.cancelBooking(String.valueOf(bookingId), reasonId), ApiFunction.POST_CANCEL_BOOKING);
    }

    public void getConfig() {
        handleResponse(apiInterfaces.getConfig(), ApiFunction.GET_CONFIG);
    }

    public void logout() {
        handleResponse(apiInterfaces.logout(), ApiFunction.GET_LOG_OUT);
    }

    public void getListHistory(int page) {
        // Only this call passes its page number on to the handler, which uses it to decide whether
        // an empty page is reported.
        handleGetListPageResponse(apiInterfaces.getListHistory(page), ApiFunction.GET_LIST_HISTORY, page);
    }

    public void getBooking(int id) {
        handleResponse(apiInterfaces.getBooking(String.valueOf(id)), ApiFunction.GET_BOOKING);
    }

    public void getProfile() {
        handleResponse(apiInterfaces.getProfile(), ApiFunction.GET_PROFILE);
    }

    public void getListCarType() {
        // The car type list is unpaged, so it goes through the list handler, which reports an
        // empty list as NO_DATA.
        handleGetListResponse(apiInterfaces.getListCarType(), ApiFunction.GET_LIST_CAR_TYPE);
    }

    public void register(RequestBody requestBody) {
        handleResponse(apiInterfaces.register(requestBody), ApiFunction.POST_REGISTER);
    }

    public void changePassword(String oldPassword, String newPassword) {
        handleResponse(apiInterfaces.changePassword(oldPassword, newPassword), ApiFunction.POST_CHANGE_PASSWORD);
    }

    public void forgetPassword(String phone) {
        handleResponse(apiInterfaces.forgetPassword(phone), ApiFunction.POST_FORGET_PASSWORD);
    }

    /**
     * Reports paged results: a non-empty inner list gives SUCCESS with the body. An empty one
     * gives NO_DATA only on page 1; on later pages the listener gets no call at all, so a caller
     * asking for page 3 past the end hears nothing back.
     */
    private <T> void handleGetListPageResponse(Call<BaseListPageResponse<T>> call, final ApiFunction apiFunction, final int page) {
        call.enqueue(new Callback<BaseListPageResponse<T>>() {
            @Override
            public void onResponse(Call<BaseListPageResponse<T>> call, @NotNull Response<BaseListPageResponse<T>> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body or null nested data throws here, and the catch below turns
                        // that into FAILURE with error_code.
                        if (response.body().getSuccess()) {
                            if (response.body().getData().getData().size() > 0) {
                                mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_SUCCESS, response.body());
                            } else {
                                if (page == 1) {
                                    mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_NO_DATA, response.body());
                                }
                            }
                        } else {
                            // List responses carry their server error in getStatusCode, while
                            // single-object responses use getCode.
                            mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_NO_SUCCESS, notifyError(response.body().getStatusCode()));
                        }
                    } else {
                        // A non-2xx HTTP status such as 500 maps to error_404 through
                        // notifyErrorFromServer; only 401 gets its own message.
                        mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_FAILURE, notifyErrorFromServer(response.code()));
                    }
                } catch (Exception e) {
                    mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_FAILURE, R.string.error_code);
                }
            }

            @Override
            public void onFailure(Call<BaseListPageResponse<T>> call, Throwable t) {
                // Retrofit calls onFailure for network and conversion errors, and each of them is
                // reported here as TIMEOUT with error_504.
                mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_TIMEOUT, R.string.error_504);
            }
        });
    }

    /**
     * Follows the same flow as the paged handler, except that an empty list yields NO_DATA on
     * every call.
     */
    private <T> void handleGetListResponse(Call<BaseListResponse<T>> call, final ApiFunction apiFunction) {
        call.enqueue(new Callback<BaseListResponse<T>>() {
            @Override
            public void onResponse(Call<BaseListResponse<T>> call, @NotNull Response<BaseListResponse<T>> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {
                            if (response.body().getData().size() > 0) {
                                mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_SUCCESS, response.body());
                            } else {
                                mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_NO_DATA, response.body());
                            }
                        } else {
                            mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_NO_SUCCESS, notifyError(response.body().getStatusCode()));
                        }
                    } else {
                        mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_FAILURE, notifyErrorFromServer(response.code()));
                    }
                } catch (Exception e) {
                    mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_FAILURE, R.string.error_code);
                }
            }

            @Override
            public void onFailure(Call<BaseListResponse<T>> call, Throwable t) {
                mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_TIMEOUT, R.string.error_504);
            }
        });
    }

    /**
     * Handles single-object responses with no emptiness check, so SUCCESS depends only on the
     * body's success flag.
     */
    private <T> void handleResponse(Call<BaseResponse<T>> call, final ApiFunction apiFunction) {
        call.enqueue(new Callback<BaseResponse<T>>() {
            @Override
            public void onResponse(Call<BaseResponse<T>> call, @NotNull Response<BaseResponse<T>> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess()) {
                            mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_SUCCESS, response.body());
                        } else {
                            mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_NO_SUCCESS, notifyError(response.body().getCode()));
                        }
                    } else {
                        mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_FAILURE, notifyErrorFromServer(response.code()));
                    }
                } catch (Exception e) {
                    mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_FAILURE, R.string.error_code);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
                mApiListener.onResponseListener(apiFunction, CALL_API_RESULT_TIMEOUT, R.string.error_504);
            }
        });
    }

    /**
     * Maps the server's own code from a body whose success flag is false. For example, 704 gives
     * phone_exist, and any unlisted code such as 500 falls back to error_404.
     */
    private int notifyError(int code) {
        switch (code) {
            case 401:
                return R.string.error_401;
            case 600:
                return R.string.invalid_account;
            case 708:
                return R.string.not_register_car;
            case 704:
                return R.string.phone_exist;
            case 602:
                return R.string.error_old_password;
            case 701:
                return R.string.error_701;
            default:
                return R.string.error_404;
        }
    }

    /**
     * Maps HTTP status codes: 401 gives error_401, and 404 and every other code give error_404.
     */
    private int notifyErrorFromServer(int code) {
        switch (code) {
            case 401:
                return R.string.error_401;
            case 404:
                return R.string.error_404;
            default:
                return R.string.error_404;
        }
    }
}

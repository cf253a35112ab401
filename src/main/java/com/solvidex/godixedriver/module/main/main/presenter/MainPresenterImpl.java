/*
 * Drives the main screen: each public request checks connectivity, then calls the API, and
 * onResponseListener routes the answer to the view by API function and status. Every response
 * branch hides the loading dialog first, then calls that function's success or fail callback;
 * error statuses also pass their int code to showDialogError. Logout, booking and config show the
 * loading dialog before the call, while profile and availability requests do not. Profile and
 * booking have no branch for the no-data status, so such a response only hides the dialog.
 */
package com.solvidex.godixedriver.module.main.main.presenter;

import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.data.models.UserModel;
import com.solvidex.godixedriver.data.networks.api.ApiFunction;
import com.solvidex.godixedriver.data.networks.api.ApiStatus;
import com.solvidex.godixedriver.data.responses.BaseResponse;
import com.solvidex.godixedriver.module.base.BasePresenter;
import com.solvidex.godixedriver.module.main.main.MainGeneral;

public class MainPresenterImpl extends BasePresenter<MainGeneral.MainView> implements MainGeneral.MainPresenter {
    public MainPresenterImpl(MainGeneral.MainView view) {
        super(view);
    }

    @Override
    protected void resolveSetRequire() {

    }

    @Override
    public void onResponseListener(ApiFunction apiFunction, ApiStatus apiResultCode, Object result) {
        switch (apiFunction) {
            case GET_PROFILE:
                // Hide Dialog
                getView().hideDialogLoading();
                // On each error status getProfileFail runs before showDialogError with the same
                // code, so the view hears of the failure before the dialog appears.
                switch (apiResultCode) {
                    case CALL_API_RESULT_SUCCESS:
                        BaseResponse response = (BaseResponse) result;
                        getView().getProfileSuccess((UserModel) response.getData());
                        break;
                    case CALL_API_RESULT_NO_SUCCESS:
                        int no_success = (int) result;
                        getView().getProfileFail();
                        getView().showDialogError(no_success);
                        break;
                    case CALL_API_RESULT_FAILURE:
                        int failure = (int) result;
                        getView().getProfileFail();
                        getView().showDialogError(failure);
                        break;
                    case CALL_API_RESULT_TIMEOUT:
                        int timeout = (int) result;
                        getView().getProfileFail();
                        getView().showDialogError(timeout);
                        break;
                }
                break;
            case GET_BOOKING:
                // Hide Dialog
                getView().hideDialogLoading();
                switch (apiResultCode) {
                    case CALL_API_RESULT_SUCCESS:
                        BaseResponse response = (BaseResponse) result;
                        // The payload is cast to BookingModel here, so data of another type fails
                        // in this presenter rather than in the view.
                        getView().getBookingSuccess((BookingModel) response.getData());
                        break;
                    case CALL_API_RESULT_NO_SUCCESS:
                        int no_success = (int) result;
                        getView().getBookingFail();
                        getView().showDialogError(no_success);
                        break;
                    case CALL_API_RESULT_FAILURE:
                        int failure = (int) result;
                        getView().getBookingFail();
                        getView().showDialogError(failure);
                        break;
                    case CALL_API_RESULT_TIMEOUT:
                        int timeout = (int) result;
                        getView().getBookingFail();
                        getView().showDialogError(timeout);
                        break;
                }
                break;
            case GET_LOG_OUT:
                // Hide Dialog
                getView().hideDialogLoading();
                switch (apiResultCode) {
                    // Logout success carries no payload, so result is not read.
                    case CALL_API_RESULT_SUCCESS:
                        getView().logoutSuccess();
                        break;
                    case CALL_API_RESULT_NO_DATA:
                        // Logout no-data reports logoutFail without an error dialog.
                        getView().logoutFail();
                        break;
                    case CALL_API_RESULT_NO_SUCCESS:
                        int no_success = (int) result;
                        getView().logoutFail();
                        getView().showDialogError(no_success);
                        break;
                    case CALL_API_RESULT_FAILURE:
                        int failure = (int) result;
                        getView().logoutFail();
                        getView().showDialogError(failure);
                        break;
                    case CALL_API_RESULT_TIMEOUT:
                        int timeout = (int) result;
                        getView().logoutFail();
                        getView().showDialogError(timeout);
                        break;
                }
                break;
            case GET_CONFIG:
                // Hide Dialog
                getView().hideDialogLoading();
                switch (apiResultCode) {
                    case CALL_API_RESULT_SUCCESS:
                        BaseResponse response = (BaseResponse) result;
                        getView().getConfigSuccess((ConfigModel) response.getData());
                        break;
                    // No-data calls getConfigFail alone and reads no code from result.
                    case CALL_API_RESULT_NO_DATA:
                        getView().getConfigFail();
                        break;
                    case CALL_API_RESULT_NO_SUCCESS:
                        int no_success = (int) result;
                        getView().getConfigFail();
                        getView().showDialogError(no_success);
                        break;
                    case CALL_API_RESULT_FAILURE:
                        int failure = (int) result;
                        getView().getConfigFail();
                        getView().showDialogError(failure);
                        break;
                    case CALL_API_RESULT_TIMEOUT:
                        int timeout = (int) result;
                        getView().getConfigFail();
                        getView().showDialogError(timeout);
                        break;
                }
                break;
            case POST_AVAILABLE_BOOKING:
                // Hide Dialog
                getView().hideDialogLoading();
                switch (apiResultCode) {
                    // Availability success, like logout, takes no payload from result.
                    case CALL_API_RESULT_SUCCESS:
                        getView().availableBookingSuccess();
                        break;
                    case CALL_API_RESULT_NO_DATA:
                        // No-data maps to availableBookingFail without a dialog.
                        getView().availableBookingFail();
                        break;
                    case CALL_API_RESULT_NO_SUCCESS:
                        int no_success = (int) result;
                        getView().availableBookingFail();
                        getView().showDialogError(no_success);
                        break;
                    case CALL_API_RESULT_FAILURE:
                        int failure = (int) result;
                        getView().availableBookingFail();
                        getView().showDialogError(failure);
                        break;
                    case CALL_API_RESULT_TIMEOUT:
                        int timeout = (int) result;
                        getView().availableBookingFail();
                        getView().showDialogError(timeout);
                        break;
                }
                break;

        }
    }

    @Override
    public void logout() {
        // Offline, nothing is sent and the view only gets networkConnectError; the loading dialog
        // is shown just before the call so that the GET_LOG_OUT branch can hide it.
        if (getView().isNetworkConnect()) {
            getView().showDialogLoading();
            mApiMethod.logout();
        } else {
            getView().networkConnectError();
        }
    }

    @Override
    public void getBooking(Integer booking_id) {
        if (getView().isNetworkConnect()) {
            getView().showDialogLoading();
            // booking_id is forwarded as given, and the answer arrives under GET_BOOKING.
            mApiMethod.getBooking(booking_id);
        } else {
            getView().networkConnectError();
        }
    }

    @Override
    public void getProfile() {
        if (getView().isNetworkConnect()) {
            // No loading dialog is shown for the profile request, yet the GET_PROFILE branch still
            // calls hideDialogLoading.
            mApiMethod.getProfile();
        } else {
            getView().networkConnectError();
        }
    }

    @Override
    public void getConfig() {
        if (getView().isNetworkConnect()) {
            // The answer is handled in the GET_CONFIG branch, which reports getConfigFail on every
            // non-success status it handles.
            getView().showDialogLoading();
            mApiMethod.getConfig();
        } else {
            getView().networkConnectError();
        }
    }

    @Override
    public void availableBooking(Integer availability) {
        if (getView().isNetworkConnect()) {
            // The availability value goes to the API unchanged and the answer arrives under
            // POST_AVAILABLE_BOOKING; no loading dialog is opened first.
            mApiMethod.availableBooking(availability);
        } else {
            getView().networkConnectError();
        }
    }

}

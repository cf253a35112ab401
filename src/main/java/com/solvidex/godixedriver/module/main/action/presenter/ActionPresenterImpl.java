/*
 * Bridges the booking API layer and the action screen: each request method checks the view's
 * network state, then either starts a call through the inherited mApiMethod or reports a
 * connection error. The API layer later hands the outcome to onResponseListener, keyed by
 * ApiFunction and ApiStatus. That callback hides the loading dialog and turns each outcome into a
 * view callback, casting the response to the type that status carries.
 */
package com.solvidex.godixedriver.module.main.action.presenter;

import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.data.networks.api.ApiFunction;
import com.solvidex.godixedriver.data.networks.api.ApiStatus;
import com.solvidex.godixedriver.data.responses.BaseResponse;
import com.solvidex.godixedriver.module.base.BasePresenter;
import com.solvidex.godixedriver.module.main.action.ActionGeneral;

public class ActionPresenterImpl extends BasePresenter<ActionGeneral.ActionView> implements ActionGeneral.ActionPresenter {
    public ActionPresenterImpl(ActionGeneral.ActionView view) {
        super(view);
    }

    @Override
    protected void resolveSetRequire() {

    }

    @Override
    public void onResponseListener(ApiFunction function, ApiStatus status, Object response) {
        // A successful response is a BaseResponse whose data is cast to the model the view
        // expects. Failure and timeout responses carry an int that is passed straight to
        // showDialogError as the message.
        switch (function) {
            case POST_PICK_UP_CUSTOMER:
                // Hidden before the status switch, so the dialog shown by pickUpCustomer closes
                // whatever the outcome is.
                getView().hideDialogLoading();
                switch (status) {
                    case CALL_API_RESULT_SUCCESS:
                        BaseResponse baseResponse = (BaseResponse) response;
                        getView().pickUpCustomerSuccess((BookingModel) baseResponse.getData());
                        break;
                    // NO_SUCCESS passes no payload to the view here; the view decides what to
                    // show.
                    case CALL_API_RESULT_NO_SUCCESS:
                        getView().pickUpCustomerFail();
                        break;
                    case CALL_API_RESULT_FAILURE:
                        int failureMessage = (int) response;
                        getView().showDialogError(failureMessage);
                        break;
                    case CALL_API_RESULT_TIMEOUT:
                        int timeOutMessage = (int) response;
                        getView().showDialogError(timeOutMessage);
                        break;
                }
                break;
            case POST_CANCEL_BOOKING:
                getView().hideDialogLoading();
                switch (status) {
                    case CALL_API_RESULT_SUCCESS:
                        BaseResponse baseResponse = (BaseResponse) response;
                        getView().cancelBookingSuccess((BookingModel) baseResponse.getData());
                        break;
                    case CALL_API_RESULT_NO_SUCCESS:
                        getView().cancelBookingFail();
                        break;
                    case CALL_API_RESULT_FAILURE:
                        int failureMessage = (int) response;
                        getView().showDialogError(failureMessage);
                        break;
                    case CALL_API_RESULT_TIMEOUT:
                        int timeOutMessage = (int) response;
                        getView().showDialogError(timeOutMessage);
                        break;
                }
                break;
            // For config and availability only success reaches the view; every other status just
            // closes the loading dialog.
            case GET_CONFIG:
                getView().hideDialogLoading();
                switch (status) {
                    case CALL_API_RESULT_SUCCESS:
                        BaseResponse baseResponse = (BaseResponse) response;
                        getView().getConfigSuccess((ConfigModel) baseResponse.getData());
                        break;
                }
                break;
            case POST_AVAILABLE_BOOKING:
                getView().hideDialogLoading();
                switch (status) {
                    case CALL_API_RESULT_SUCCESS:
                        getView().availableBookingSuccess();
                        break;
                }
                break;
        }
    }

    @Override
    public void pickUpCustomer(Integer bookingId) {
        // Offline, no request is sent and no loading dialog is shown, so there is no response that
        // needs to hide it.
        if (getView().isNetworkConnect()) {
            getView().showDialogLoading();
            mApiMethod.pickUpCustomer(bookingId);
        } else {
            getView().networkConnectError();
        }
    }

    @Override
    public void cancelBooking(Integer bookingId, Integer reasonId) {
        // reasonId is forwarded unchanged; the activity passes the id of the chosen reason row.
        if (getView().isNetworkConnect()) {
            getView().showDialogLoading();
            mApiMethod.cancelBooking(bookingId, reasonId);
        } else {
            getView().networkConnectError();
        }
    }

    @Override
    public void getConfig() {
        // Unlike the pick-up and cancel calls, no loading dialog is shown here, so this can run
        // quietly when the screen starts and when the socket reconnects.
        if (getView().isNetworkConnect()) {
            mApiMethod.getConfig();
        } else {
            getView().networkConnectError();
        }
    }

    @Override
    public void availableBooking(Integer availability) {
        // availability is forwarded as given, and a successful reply only triggers
        // availableBookingSuccess.
        if (getView().isNetworkConnect()) {
            mApiMethod.availableBooking(availability);
        } else {
            getView().networkConnectError();
        }
    }
}

/*
 * Sends the drop-off request for a booking and passes the reply to its view. getOffCustomer checks
 * connectivity, shows a loading dialog and calls the API with the booking id and surcharge.
 * onResponseListener then closes the dialog and picks the view callback from the status.
 */
package com.solvidex.godixedriver.module.main.confirm.presenter;

import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.data.networks.api.ApiFunction;
import com.solvidex.godixedriver.data.networks.api.ApiStatus;
import com.solvidex.godixedriver.data.responses.BaseResponse;
import com.solvidex.godixedriver.module.base.BasePresenter;
import com.solvidex.godixedriver.module.main.confirm.ConfirmGeneral;

public class ConfirmPresenterImpl extends BasePresenter<ConfirmGeneral.ConfirmView> implements ConfirmGeneral.ConfirmPresenter {
    public ConfirmPresenterImpl(ConfirmGeneral.ConfirmView view) {
        super(view);
    }

    @Override
    protected void resolveSetRequire() {

    }

    @Override
    public void onResponseListener(ApiFunction func, ApiStatus status, Object response) {
        // Only the drop-off reply is handled here; every other API function falls through with no
        // effect.
        switch (func) {
            case POST_GET_OFF_CUSTOMER:
                // The dialog is hidden for every status, before the status is checked.
                getView().hideDialogLoading();
                switch (status) {
                    case CALL_API_RESULT_SUCCESS:
                        // On success, response is expected to be a BaseResponse whose data is a
                        // BookingModel, and that booking goes to the view.
                        BaseResponse baseResponse = (BaseResponse) response;
                        getView().getOffCustomerSuccess((BookingModel) baseResponse.getData());
                        break;
                    // Unlike the other two non-success cases, a rejected request shows no error
                    // dialog here; the view's failure callback handles it alone.
                    case CALL_API_RESULT_NO_SUCCESS:
                        getView().getOffCustomerFail();
                        break;
                    case CALL_API_RESULT_FAILURE:
                        // For failure and timeout, response is expected to be a boxed Integer
                        // error code shown in an error dialog.
                        int code = (int) response;
                        getView().showDialogError(code);
                        break;
                    case CALL_API_RESULT_TIMEOUT:
                        code = (int) response;
                        getView().showDialogError(code);
                        break;
                }
                break;
        }
    }

    @Override
    public void getOffCustomer(Integer bookingId, Integer surcharge) {
        // When offline, only networkConnectError is called, and no request or loading dialog
        // follows.
        if (getView().isNetworkConnect()) {
            getView().showDialogLoading();
            mApiMethod.getOffCustomer(bookingId, surcharge);
        } else getView().networkConnectError();
    }
}

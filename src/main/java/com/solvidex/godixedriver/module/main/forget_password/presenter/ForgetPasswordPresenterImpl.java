/*
 * Sends a forgot-password request for a phone number and turns the API result into calls on the
 * view. forgetPassword first checks the view's network state, then shows a loading dialog and
 * starts the call through mApiMethod. The result comes back through onResponseListener, which
 * hides the loading dialog and reports success or failure.
 */
package com.solvidex.godixedriver.module.main.forget_password.presenter;

import com.solvidex.godixedriver.data.networks.api.ApiFunction;
import com.solvidex.godixedriver.data.networks.api.ApiStatus;
import com.solvidex.godixedriver.module.base.BasePresenter;
import com.solvidex.godixedriver.module.main.forget_password.ForgetPasswordGeneral;

public class ForgetPasswordPresenterImpl extends BasePresenter<ForgetPasswordGeneral.ForgetPasswordView> implements ForgetPasswordGeneral.ForgetPasswordPresenter {

    public ForgetPasswordPresenterImpl(ForgetPasswordGeneral.ForgetPasswordView view) {
        super(view);
    }

    @Override
    protected void resolveSetRequire() {

    }

    @Override
    public void onResponseListener(ApiFunction apiFunction, ApiStatus apiStatus, Object object) {
        // Only POST_FORGET_PASSWORD results are handled here; results for other functions fall
        // through untouched.
        switch (apiFunction) {
            case POST_FORGET_PASSWORD:
                getView().hideDialogLoading();
                switch (apiStatus) {
                    case CALL_API_RESULT_SUCCESS:
                        getView().forgetPasswordSuccess();
                        break;
                    // A no-data result counts as failure but shows no error dialog, unlike the
                    // three cases below.
                    case CALL_API_RESULT_NO_DATA:
                        getView().forgetPasswordFail();
                        break;
                    case CALL_API_RESULT_NO_SUCCESS:
                        // In these outcomes object holds an int status or error code, which is
                        // cast and passed to the error dialog after the view is told of failure.
                        int status = (int) object;
                        getView().forgetPasswordFail();
                        getView().showDialogError(status);
                        break;
                    case CALL_API_RESULT_FAILURE: {
                        int error = (int) object;
                        getView().forgetPasswordFail();
                        getView().showDialogError(error);
                        break;
                    }
                    case CALL_API_RESULT_TIMEOUT:{
                        int error = (int) object;
                        getView().forgetPasswordFail();
                        getView().showDialogError(error);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void forgetPassword(String phoneNumber) {
        // Without a network connection no request is sent and no loading dialog appears; only
        // networkConnectError is called.
        if (getView().isNetworkConnect()) {
            getView().showDialogLoading();
            mApiMethod.forgetPassword(phoneNumber);
        } else {
            getView().networkConnectError();
        }
    }
}

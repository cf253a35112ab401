/*
 * Runs the password-change request for a view and turns the network reply into calls on that view.
 * changePassword checks connectivity and shows a loading dialog before it calls the API. The reply
 * later reaches onResponseListener, which closes that dialog and picks the view callback by
 * status.
 */
package com.solvidex.godixedriver.module.main.change_password.presenter;

import com.solvidex.godixedriver.data.networks.api.ApiFunction;
import com.solvidex.godixedriver.data.networks.api.ApiStatus;
import com.solvidex.godixedriver.module.base.BasePresenter;
import com.solvidex.godixedriver.module.main.change_password.ChangePasswordGeneral;

public class ChangePasswordPresenterImpl extends BasePresenter<ChangePasswordGeneral.ChangePasswordView> implements ChangePasswordGeneral.ChangePasswordPresenter {

    public ChangePasswordPresenterImpl(ChangePasswordGeneral.ChangePasswordView view) {
        super(view);
    }

    @Override
    protected void resolveSetRequire() {

    }

    @Override
    public void onResponseListener(ApiFunction func, ApiStatus status, Object response) {
        switch (func) {
            case POST_CHANGE_PASSWORD:
                // Closed before the status check, so the loading dialog goes away for every
                // status, including any the inner switch does not list.
                getView().hideDialogLoading();
                switch (status) {
                    case CALL_API_RESULT_SUCCESS:
                        getView().changePasswordSuccess();
                        break;
                    case CALL_API_RESULT_NO_SUCCESS:
                        // On a rejected request, the view is told of the failure first, and then
                        // an error dialog is shown for the code.
                        getView().changePasswordFail();
                        // For the three non-success statuses, response is expected to be a boxed
                        // Integer error code; any other object fails this cast.
                        int code = (int) response;
                        getView().showDialogError(code);
                        break;
                    case CALL_API_RESULT_FAILURE:
                        code = (int) response;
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
    public void changePassword(String oldPassword, String newPassword) {
        // When offline, no loading dialog appears and no request is sent, so no reply will arrive
        // to close a dialog.
        if (getView().isNetworkConnect()) {
            getView().showDialogLoading();
            mApiMethod.changePassword(oldPassword, newPassword);
        } else getView().networkConnectError();
    }
}

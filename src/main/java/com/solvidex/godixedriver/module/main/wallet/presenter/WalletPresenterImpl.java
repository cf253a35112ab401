/*
 * Loads the user profile for the wallet screen and routes the API result to the view. getProfile
 * checks connectivity, shows loading and starts the request on mApiMethod. onResponseListener
 * reacts only to GET_PROFILE: it hides loading, then passes the UserModel to getProfileSuccess or
 * calls getProfileFail plus an error dialog for error statuses.
 */
package com.solvidex.godixedriver.module.main.wallet.presenter;

import com.solvidex.godixedriver.data.models.UserModel;
import com.solvidex.godixedriver.data.networks.api.ApiFunction;
import com.solvidex.godixedriver.data.networks.api.ApiStatus;
import com.solvidex.godixedriver.data.responses.BaseResponse;
import com.solvidex.godixedriver.module.base.BasePresenter;
import com.solvidex.godixedriver.module.main.wallet.WalletGeneral;

public class WalletPresenterImpl extends BasePresenter<WalletGeneral.WalletView> implements WalletGeneral.WalletPresenter {
    public WalletPresenterImpl(WalletGeneral.WalletView baseView) {
        super(baseView);
    }

    @Override
    public void onResponseListener(ApiFunction api, ApiStatus status, Object data) {
        switch (api) {
            case GET_PROFILE:
                // Loading is hidden first, so every GET_PROFILE outcome dismisses it.
                // CALL_API_RESULT_NO_DATA has no case here, so that status hides loading without
                // calling either view callback.
                getView().hideDialogLoading();
                switch (status) {
                    case CALL_API_RESULT_SUCCESS:
                        BaseResponse<UserModel> baseResponse = (BaseResponse) data;
                        UserModel userModel = baseResponse.getData();
                        getView().getProfileSuccess(userModel);
                        break;
                    case CALL_API_RESULT_NO_SUCCESS:
                        // For this and the two statuses below, data is expected to be an Integer
                        // error code; any other type makes the cast throw ClassCastException.
                        int errorCode = (Integer) data;
                        getView().getProfileFail();
                        getView().showDialogError(errorCode);
                        break;
                    case CALL_API_RESULT_FAILURE:
                        errorCode = (Integer) data;
                        getView().getProfileFail();
                        getView().showDialogError(errorCode);
                        break;
                    case CALL_API_RESULT_TIMEOUT:
                        errorCode = (Integer) data;
                        getView().getProfileFail();
                        getView().showDialogError(errorCode);
                        break;
                }
                break;
        }
    }

    @Override
    protected void resolveSetRequire() {

    }

    @Override
    public void getProfile() {
        // When offline, no loading is shown and no request is sent, so no response arrives for
        // this attempt.
        if (getView().isNetworkConnect()) {
            getView().showDialogLoading();
            mApiMethod.getProfile();
        } else {
            getView().networkConnectError();
        }
    }
}

/*
 * Fetches configuration for the splash screen and hands the API result back to the view. getConfig
 * checks connectivity, shows loading and starts the request on mApiMethod. The outcome returns
 * through onResponseListener, which reacts only to GET_CONFIG. It always hides loading, then
 * passes the model to getConfigSuccess or calls getConfigFail, adding an error dialog when the
 * status carries an error code.
 */
package com.solvidex.godixedriver.module.main.splash_screen.presenter;

import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.data.networks.api.ApiFunction;
import com.solvidex.godixedriver.data.networks.api.ApiStatus;
import com.solvidex.godixedriver.data.responses.BaseResponse;
import com.solvidex.godixedriver.module.base.BasePresenter;
import com.solvidex.godixedriver.module.main.splash_screen.SplashScreenGeneral;

public class SplashScreenPresenterImpl extends BasePresenter<SplashScreenGeneral.SplashScreenView> implements SplashScreenGeneral.SplashScreenPresenter {
    public SplashScreenPresenterImpl(SplashScreenGeneral.SplashScreenView baseView) {
        super(baseView);
    }

    @Override
    public void onResponseListener(ApiFunction api, ApiStatus status, Object data) {
        switch (api) {
            case GET_CONFIG:
                // Loading is hidden before the status is examined, so every GET_CONFIG outcome,
                // including an unlisted status, dismisses it.
                getView().hideDialogLoading();
                switch (status) {
                    case CALL_API_RESULT_SUCCESS:
                        BaseResponse<ConfigModel> baseResponse = (BaseResponse) data;
                        ConfigModel configModel = baseResponse.getData();
                        getView().getConfigSuccess(configModel);
                        break;
                    // No-data reports failure without an error dialog because no error code comes
                    // with this status.
                    case CALL_API_RESULT_NO_DATA:
                        getView().getConfigFail();
                        break;
                    case CALL_API_RESULT_NO_SUCCESS:
                        // For this and the two statuses below, data is expected to be an Integer
                        // error code; any other type makes the cast throw ClassCastException.
                        int errorCode = (Integer) data;
                        getView().getConfigFail();
                        getView().showDialogError(errorCode);
                        break;
                    case CALL_API_RESULT_FAILURE:
                        errorCode = (Integer) data;
                        getView().getConfigFail();
                        getView().showDialogError(errorCode);
                        break;
                    case CALL_API_RESULT_TIMEOUT:
                        errorCode = (Integer) data;
                        getView().getConfigFail();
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
    public void getConfig() {
        // When offline, no loading is shown and no request is sent, so onResponseListener is not
        // called for this attempt.
        if (getView().isNetworkConnect()) {
            getView().showDialogLoading();
            mApiMethod.getConfig();
        } else {
            getView().networkConnectError();
        }
    }
}

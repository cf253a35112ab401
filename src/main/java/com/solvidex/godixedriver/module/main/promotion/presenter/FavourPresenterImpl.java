/*
 * Loads the user's profile for the promotion view and routes the API result back to it. getProfile
 * checks connectivity, shows a loading dialog and starts the request through mApiMethod.
 * onResponseListener receives the result tagged with its function and status. For GET_PROFILE it
 * hides the dialog and either hands the response data to the view or reports failure and shows an
 * error for the returned code. Responses for other functions fall through the switch untouched.
 */
package com.solvidex.godixedriver.module.main.promotion.presenter;

import com.solvidex.godixedriver.data.models.UserModel;
import com.solvidex.godixedriver.data.networks.api.ApiFunction;
import com.solvidex.godixedriver.data.networks.api.ApiStatus;
import com.solvidex.godixedriver.data.responses.BaseResponse;
import com.solvidex.godixedriver.module.base.BasePresenter;
import com.solvidex.godixedriver.module.main.promotion.FavourGeneral;

public class FavourPresenterImpl extends BasePresenter<FavourGeneral.FavourView> implements FavourGeneral.FavourPresenter {
    public FavourPresenterImpl(FavourGeneral.FavourView view) {
        super(view);
    }

    @Override
    protected void resolveSetRequire() {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponseListener(ApiFunction function, ApiStatus status, Object data) {
        switch (function) {
            case GET_PROFILE: {
                // The dialog is hidden before the status switch, so it closes whatever the
                // outcome.
                getView().hideDialogLoading();
                switch (status) {
                    case CALL_API_RESULT_SUCCESS: {
                        // On success data holds a BaseResponse wrapping the UserModel; the cast is
                        // unchecked.
                        BaseResponse<UserModel> baseResponseModel = (BaseResponse<UserModel>) data;
                        getView().getProfileSuccess(baseResponseModel.getData());
                        break;
                    }
                    case CALL_API_RESULT_NO_SUCCESS: {
                        // On this and the next two failure statuses data carries an int code,
                        // which is passed to showDialogError.
                        int code = (int) data;
                        getView().getProfileFail();
                        getView().showDialogError(code);
                        break;
                    }
                    case CALL_API_RESULT_FAILURE: {
                        int code = (int) data;
                        getView().getProfileFail();
                        getView().showDialogError(code);
                        break;
                    }
                    case CALL_API_RESULT_TIMEOUT: {
                        int code = (int) data;
                        getView().getProfileFail();
                        getView().showDialogError(code);
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void getProfile() {
        // Without a connection neither the loading dialog nor the request happens, and
        // getProfileFail is not called.
        if (getView().isNetworkConnect()) {
            getView().showDialogLoading();
            mApiMethod.getProfile();
        } else {
            getView().networkConnectError();
        }
    }
}

/*
 * Presenter for the registration screen: it checks connectivity, shows a loading dialog and starts
 * the API call for car types or registration, and later receives the reply in onResponseListener.
 * Each reply first hides the loading dialog. It is then routed by its ApiFunction and ApiStatus to
 * the matching view callback. Error statuses carry an int that is handed to showDialogError.
 */
package com.solvidex.godixedriver.module.main.register.presenter;

import com.solvidex.godixedriver.data.models.CarType;
import com.solvidex.godixedriver.data.networks.api.ApiFunction;
import com.solvidex.godixedriver.data.networks.api.ApiStatus;
import com.solvidex.godixedriver.data.responses.BaseListResponse;
import com.solvidex.godixedriver.module.base.BasePresenter;
import com.solvidex.godixedriver.module.main.register.RegisterGeneral;

import okhttp3.RequestBody;

public class RegisterPresenterImpl extends BasePresenter<RegisterGeneral.RegisterView> implements RegisterGeneral.RegisterPresenter {

    public RegisterPresenterImpl(RegisterGeneral.RegisterView view) {
        super(view);
    }

    @Override
    protected void resolveSetRequire() {

    }

    /**
     * The type of result depends on the status: a BaseListResponse of CarType on car type success,
     * and an Integer for timeout, failure and no-success, which the casts unbox before passing to
     * showDialogError.
     */
    @Override
    public void onResponseListener(ApiFunction function, ApiStatus status, Object result) {
        switch (function) {
            case GET_LIST_CAR_TYPE:
                // Called before the status switch, so every car type reply, even one whose status
                // matches no case, hides the dialog shown in getListCarType.
                getView().hideDialogLoading();
                switch (status) {
                    case CALL_API_RESULT_SUCCESS:
                        BaseListResponse<CarType> baseListResponse = (BaseListResponse<CarType>) result;
                        getView().showListCarType(baseListResponse.getData());
                        break;

                    case CALL_API_RESULT_NO_DATA:
                        getView().noData();
                        break;

                    case CALL_API_RESULT_TIMEOUT:
                        int timeout = (int) result;
                        getView().showDialogError(timeout);
                        break;

                    case CALL_API_RESULT_FAILURE:
                        int failure = (int) result;
                        getView().showDialogError(failure);
                        break;

                    case CALL_API_RESULT_NO_SUCCESS:
                        int no_success = (int) result;
                        getView().showDialogError(no_success);
                        break;
                }

                break;

            case POST_REGISTER:
                getView().hideDialogLoading();
                // Registration has no NO_DATA case, so such a reply only hides the loading dialog.
                switch (status) {
                    case CALL_API_RESULT_SUCCESS:
                        getView().registerSuccess();
                        break;

                    case CALL_API_RESULT_TIMEOUT:
                        int timeout = (int) result;
                        getView().showDialogError(timeout);
                        break;

                    case CALL_API_RESULT_FAILURE:
                        int failure = (int) result;
                        getView().showDialogError(failure);
                        break;

                    case CALL_API_RESULT_NO_SUCCESS:
                        int no_success = (int) result;
                        getView().showDialogError(no_success);
                        break;
                }
                break;
        }
    }

    /**
     * Without a connection no request is made and the view's networkConnectError is called
     * instead; otherwise the loading dialog is shown first so that onResponseListener has a dialog
     * to hide.
     */
    @Override
    public void getListCarType() {
        if (getView().isNetworkConnect()) {
            getView().showDialogLoading();
            mApiMethod.getListCarType();
        } else {
            getView().networkConnectError();
        }
    }

    /**
     * Sends the caller's form body as given; the same connectivity check and loading dialog apply
     * as in getListCarType.
     */
    @Override
    public void register(RequestBody requestBody) {
        if (getView().isNetworkConnect()) {
            getView().showDialogLoading();
            mApiMethod.register(requestBody);
        } else {
            getView().networkConnectError();
        }
    }
}

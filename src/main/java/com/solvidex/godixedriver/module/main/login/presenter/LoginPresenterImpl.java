/*
 * Drives the login screen: login and getConfig check connectivity, show a loading dialog and fire
 * an API call, and onResponseListener later routes each result back to the view by API function
 * and status. Every handled response first hides the loading dialog. On success the payload is
 * unwrapped from a BaseResponse; on error statuses the result is an int code shown through
 * showDialogError. Login errors only show that dialog, while config errors also report
 * getConfigFail to the view.
 */
package com.solvidex.godixedriver.module.main.login.presenter;

import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.data.models.UserModel;
import com.solvidex.godixedriver.data.networks.api.ApiFunction;
import com.solvidex.godixedriver.data.networks.api.ApiStatus;
import com.solvidex.godixedriver.data.responses.BaseResponse;
import com.solvidex.godixedriver.module.base.BasePresenter;
import com.solvidex.godixedriver.module.main.login.LoginGeneral;

public class LoginPresenterImpl extends BasePresenter<LoginGeneral.LoginView> implements LoginGeneral.LoginPresenter {
  public LoginPresenterImpl(LoginGeneral.LoginView view) {
    super(view);
  }

  @Override
  protected void resolveSetRequire() {

  }

  @Override
  public void onResponseListener(ApiFunction apiFunction, ApiStatus apiResultCode, Object result) {
    switch (apiFunction) {
      case POST_LOG_IN:
        // Hide Dialog
        getView().hideDialogLoading();
        switch (apiResultCode) {
          case CALL_API_RESULT_SUCCESS:
            BaseResponse response = (BaseResponse) result;
            getView().loginSuccess((UserModel) response.getData());
            break;
          // No-data is reported as loginFail without any error dialog, unlike the three error
          // statuses below.
          case CALL_API_RESULT_NO_DATA:
            getView().loginFail();
            break;
          case CALL_API_RESULT_NO_SUCCESS:
            int no_success = (int) result;
            getView().showDialogError(no_success);
            break;
          case CALL_API_RESULT_FAILURE:
            int failure = (int) result;
            getView().showDialogError(failure);
            break;
          case CALL_API_RESULT_TIMEOUT:
            int timeout = (int) result;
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
    }
  }

  @Override
  public void login(String phone, String password) {
    // When offline no request is made and no loading dialog appears, so the view only receives
    // networkConnectError.
    if (getView().isNetworkConnect()) {
      getView().showDialogLoading();
      mApiMethod.login(phone, password);
    } else {
      getView().networkConnectError();
    }
  }

  @Override
  public void getConfig() {
    if (getView().isNetworkConnect()) {
      getView().showDialogLoading();
      mApiMethod.getConfig();
    } else {
      getView().networkConnectError();
    }
  }

}

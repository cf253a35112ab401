/*
 * Contract pairing the login presenter with its view: the presenter starts login and config
 * requests, and the view receives one success or failure callback for each request.
 */
package com.solvidex.godixedriver.module.main.login;

import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.data.models.UserModel;
import com.solvidex.godixedriver.module.base.IBaseView;

public interface LoginGeneral {
    interface LoginPresenter {
        void login(String phone, String password);
        void getConfig();
    }

    interface LoginView extends IBaseView {
        void loginSuccess(UserModel user);
        void loginFail();
        void getConfigSuccess(ConfigModel config);
        void getConfigFail();
    }
}

/*
 * Defines the contract between the forgot-password screen and its presenter: the presenter takes a
 * phone number, and the view receives success or failure.
 */
package com.solvidex.godixedriver.module.main.forget_password;

import com.solvidex.godixedriver.module.base.IBaseView;

public interface ForgetPasswordGeneral {

    interface ForgetPasswordPresenter{
        void forgetPassword(String phone);
    }

    interface ForgetPasswordView extends IBaseView{
        void forgetPasswordSuccess();
        void forgetPasswordFail();
    }
}

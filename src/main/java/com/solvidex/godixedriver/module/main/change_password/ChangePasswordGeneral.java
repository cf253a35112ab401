/*
 * Defines the contract for the password-change screen: the presenter sends the old and new
 * passwords, and the view is told of success or failure.
 */
package com.solvidex.godixedriver.module.main.change_password;

import com.solvidex.godixedriver.module.base.IBaseView;

public interface ChangePasswordGeneral {
    interface ChangePasswordView extends IBaseView {
        void changePasswordSuccess();
        void changePasswordFail();
    }

    interface ChangePasswordPresenter {
        void changePassword(String oldPassword, String newPassword);
    }

}

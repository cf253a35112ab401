/*
 * Contract between the wallet view and its presenter: getProfile loads the user, and the view
 * receives getProfileSuccess with the model or getProfileFail.
 */
package com.solvidex.godixedriver.module.main.wallet;

import com.solvidex.godixedriver.data.models.UserModel;
import com.solvidex.godixedriver.module.base.IBaseView;

public interface WalletGeneral {
    interface WalletView extends IBaseView {
        void getProfileSuccess(UserModel userModel);
        void getProfileFail();
    }
    interface WalletPresenter {
        void getProfile();
    }
}

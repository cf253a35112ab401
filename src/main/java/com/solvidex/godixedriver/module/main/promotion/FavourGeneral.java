/*
 * Contract between the promotion screen and its presenter: the presenter requests the profile and
 * reports success with a UserModel, or failure, back to the view.
 */
package com.solvidex.godixedriver.module.main.promotion;

import com.solvidex.godixedriver.data.models.UserModel;
import com.solvidex.godixedriver.module.base.IBaseView;

public interface FavourGeneral {

    interface FavourView extends IBaseView{

        void getProfileSuccess(UserModel userModel);

        void getProfileFail();
    }

    interface FavourPresenter{

        void getProfile();
    }
}

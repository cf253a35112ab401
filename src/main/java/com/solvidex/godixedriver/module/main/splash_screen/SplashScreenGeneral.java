/*
 * Contract between the splash screen view and its presenter: getConfig asks for configuration, and
 * the view receives getConfigSuccess with the model or getConfigFail.
 */
package com.solvidex.godixedriver.module.main.splash_screen;

import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.module.base.IBaseView;

public interface SplashScreenGeneral {
    interface SplashScreenView extends IBaseView {
        void getConfigSuccess(ConfigModel configModel);
        void getConfigFail();
    }
    interface SplashScreenPresenter {
        void getConfig();
    }
}

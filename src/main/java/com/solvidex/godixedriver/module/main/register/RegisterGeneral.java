/*
 * Declares the contract between the driver registration screen and its presenter: the presenter
 * fetches car types and submits a multipart form, and reports each result back through the view
 * callbacks.
 */
package com.solvidex.godixedriver.module.main.register;

import com.solvidex.godixedriver.data.models.CarType;
import com.solvidex.godixedriver.module.base.IBaseView;

import java.util.List;

import okhttp3.RequestBody;

public interface RegisterGeneral {
    interface RegisterView extends IBaseView {
        void showListCarType(List<CarType> list);

        void noData();

        void registerSuccess();

        void registerFail();
    }

    interface RegisterPresenter {
        void getListCarType();

        void register(RequestBody requestBody);
    }

}

/*
 * Contract for the main screen: the presenter issues logout, booking, profile, config and
 * availability requests, and the view gets a success or failure callback for each, with profile,
 * booking and config successes carrying their model.
 */
package com.solvidex.godixedriver.module.main.main;

import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.data.models.UserModel;
import com.solvidex.godixedriver.module.base.IBaseView;

public interface MainGeneral {
    interface MainPresenter {
        void logout();

        /**
         * booking_id is handed to the API call by the presenter without any checks.
         */
        void getBooking(Integer booking_id);

        void getProfile();

        void getConfig();

        /**
         * The availability value is passed on to the API as given.
         */
        void availableBooking(Integer availability);
    }

    interface MainView extends IBaseView {
        void getProfileSuccess(UserModel result);

        void getProfileFail();

        void getBookingSuccess(BookingModel result);

        void getBookingFail();

        void logoutSuccess();

        void logoutFail();

        void getConfigSuccess(ConfigModel configModel);

        void getConfigFail();

        void availableBookingSuccess();

        void availableBookingFail();
    }
}

package com.solvidex.godixedriver.module.main.action;

import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.module.base.IBaseView;

/**
 * Contract between the action screen and its presenter: the presenter issues booking API calls and
 * reports results back through the view callbacks.
 */
public interface ActionGeneral {
    interface ActionView extends IBaseView {
        void pickUpCustomerSuccess(BookingModel bookingModel);

        void pickUpCustomerFail();

        void cancelBookingSuccess(BookingModel bookingModel);

        void cancelBookingFail();

        void availableBookingSuccess();

        void getConfigSuccess(ConfigModel configModel);
    }

    interface ActionPresenter {
        void pickUpCustomer(Integer bookingId);

        void cancelBooking(Integer bookingId, Integer reasonId);

        void getConfig();

        void availableBooking(Integer availability);
    }
}

/*
 * Defines the contract for dropping off a customer: the presenter sends a booking id and a
 * surcharge, and the view gets the updated booking or a failure.
 */
package com.solvidex.godixedriver.module.main.confirm;

import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.module.base.IBaseView;

public interface ConfirmGeneral {
    interface ConfirmView extends IBaseView {
        void getOffCustomerSuccess(BookingModel booking);

        void getOffCustomerFail();
    }

    interface ConfirmPresenter {
        void getOffCustomer(Integer bookingId, Integer surcharge);
    }
}

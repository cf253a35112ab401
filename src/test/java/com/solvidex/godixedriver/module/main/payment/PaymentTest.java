/*
 * Tests the payment screen, which reads the booking from a sticky EventBus event. Its fare and
 * surcharge fields show amounts with dots between thousands. Its action button either opens the
 * confirm screen, with the surcharge written back into the sticky booking, or shows an error when
 * the surcharge does not fit in an int.
 */
package com.solvidex.godixedriver.module.main.payment;

import android.widget.EditText;

import com.google.gson.Gson;
import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.module.main.confirm.view.ConfirmActivity;
import com.solvidex.godixedriver.module.main.payment.view.PaymentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PaymentTest extends AppTestBase {

    @Test
    public void paymentShowsTheFareAndGroupsTheSurchargeAsTyped() throws Exception {
        // The booking is posted before launch because the fare is asserted straight after
        // creation, with nothing run in between.
        EventBus.getDefault().postSticky(new Gson().fromJson(customerBooks("Hoan Kiem", 125000), BookingModel.class));
        PaymentActivity payment = launch(PaymentActivity.class);
        assertEquals("Customer", text(payment, R.id.tvNameCustomer));
        assertEquals("125.000", text(payment, R.id.etFare));
        assertEquals("Tiền mặt", text(payment, R.id.tvTypeCash));

        EditText surcharge = payment.findViewById(R.id.etSurcharge);
        // Appending one digit at a time makes the field regroup after every change, so the final
        // text must come out as "15.000" and not as a mix of old and new dots.
        for (char digit : "15000".toCharArray()) {
            surcharge.append(String.valueOf(digit));
        }
        assertEquals("15.000", surcharge.getText().toString());
        payment.findViewById(R.id.tvAction).performClick();
        assertEquals(ConfirmActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The stored value is 15000, so the dots are stripped before the number is parsed.
        assertEquals(15000, EventBus.getDefault().getStickyEvent(BookingModel.class).getSurcharge().intValue());
    }

    @Test
    public void surchargeBeyondTheIntRangeShowsAnErrorAndStays() throws Exception {
        EventBus.getDefault().postSticky(new Gson().fromJson(customerBooks("Hoan Kiem", 125000), BookingModel.class));
        PaymentActivity payment = launch(PaymentActivity.class);
        EditText surcharge = payment.findViewById(R.id.etSurcharge);
        // 3,000,000,000 is above Integer.MAX_VALUE (2,147,483,647). The field still groups it, but
        // the click must stop at the error_surcharge dialog and start no activity.
        surcharge.setText("3000000000");
        assertEquals("3.000.000.000", surcharge.getText().toString());
        payment.findViewById(R.id.tvAction).performClick();
        waitForDialog(R.string.error_surcharge);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

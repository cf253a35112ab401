/*
 * Follows a trip from drop-off through payment and confirmation. A surcharge typed on the payment
 * screen is added to the fare. Confirming must post get-off, send the finish and available socket
 * events, finish the trip and payment screens, and reset the session to STATE_CHO_NHAN_CUOC with
 * no trip. A second test checks that an empty surcharge shows as 0 and leaves the total equal to
 * the fare.
 */
package com.solvidex.godixedriver.module.main.confirm;

import android.widget.EditText;

import com.google.gson.Gson;
import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.data.prefs.SessionManagerState;
import com.solvidex.godixedriver.module.base.AppConstants;
import com.solvidex.godixedriver.module.main.action.view.ActionActivity;
import com.solvidex.godixedriver.module.main.confirm.view.ConfirmActivity;
import com.solvidex.godixedriver.module.main.payment.view.PaymentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ConfirmTest extends AppTestBase {

    /**
     * Types the surcharge, taps the payment action, and launches ConfirmActivity from the intent
     * that tap started.
     */
    private ConfirmActivity confirmAfterPayment(PaymentActivity payment, String surcharge) {
        ((EditText) payment.findViewById(R.id.etSurcharge)).setText(surcharge);
        payment.findViewById(R.id.tvAction).performClick();
        return launch(ConfirmActivity.class, nextStarted());
    }

    @Test
    public void finishingGetsOffSendsTheEventsAndClosesTheTrip() throws Exception {
        String token = acceptedTrip("0944000001");
        call("POST", "driver/booking/1/pick-up", token);
        // Setting STATE_DANG_CHO_KHACH as both state and action makes the trip screen's button
        // open payment instead of picking up.
        SessionManagerState.getInstance().createStateSession(AppConstants.STATE_DANG_CHO_KHACH);
        SessionManagerState.getInstance().updateAction(AppConstants.STATE_DANG_CHO_KHACH);
        ActionActivity action = launch(ActionActivity.class);
        action.findViewById(R.id.tvAction).performClick();
        PaymentActivity payment = launch(PaymentActivity.class, nextStarted());
        ConfirmActivity confirm = confirmAfterPayment(payment, "15000");
        // A fare of 125.000 plus a surcharge of 15.000 gives a total of 140.000, with dots
        // separating the thousands.
        assertEquals("125.000", text(confirm, R.id.tvFare));
        assertEquals("15.000", text(confirm, R.id.tvSurcharge));
        assertEquals("140.000", text(confirm, R.id.tvTotalPrice));

        confirm.findViewById(R.id.tvAction).performClick();
        waitUntil("the trip closed", confirm::isFinishing);
        assertTrue(receivedLine("HTTP POST /api/driver/booking/1/get-off {surcharge=15000}"));
        String finish = "SOCKET LISTEN_FINISH_BOOKING user_id=1 {\"customer_id\":1,\"booking_id\":1}";
        String available = "SOCKET LISTEN_DRIVER_IS_AVAILABLE user_id=1 ";
        // The received log is compared line by line, so the available line must match exactly:
        // "user_id=1 " followed by no payload. If finish were missing, indexOf would give -1 and
        // any available line would pass, so receivedLine(finish) is also required.
        waitUntil("the events", () -> server.received().lastIndexOf(available) > server.received().indexOf(finish)
                && receivedLine(finish));
        assertTrue(action.isFinishing());
        assertTrue(payment.isFinishing());
        assertEquals(AppConstants.STATE_CHO_NHAN_CUOC, SessionManagerState.getInstance().getState());
        assertEquals("", SessionManagerState.getInstance().getAction());
        assertEquals(0, SessionManagerState.getInstance().getIdBooking().intValue());
        assertEquals(0, SessionManagerState.getInstance().getIdCustomer().intValue());
        // After get-off the server reports status 3 for the booking.
        assertEquals(3, call("GET", "customer/booking/1", null).getAsJsonObject("data").get("status").getAsInt());
    }

    @Test
    public void anEmptySurchargeCountsAsZeroInTheTotal() throws Exception {
        // A sticky BookingModel parsed from customerBooks lets PaymentActivity open without an
        // accepted trip.
        EventBus.getDefault().postSticky(new Gson().fromJson(customerBooks("Hoan Kiem", 125000), BookingModel.class));
        PaymentActivity payment = launch(PaymentActivity.class);
        ConfirmActivity confirm = confirmAfterPayment(payment, "");
        // An empty surcharge shows as "0", and 125.000 plus 0 leaves the total at 125.000.
        assertEquals("0", text(confirm, R.id.tvSurcharge));
        assertEquals("125.000", text(confirm, R.id.tvTotalPrice));
    }
}

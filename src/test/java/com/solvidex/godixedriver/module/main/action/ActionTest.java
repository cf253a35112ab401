/*
 * Drives the trip screen through an accepted booking. The tests cover showing its details, opening
 * the dial, SMS and navigation intents, picking up, a cancel by the driver or the customer, and
 * resuming after a restart. Each test starts from acceptedTrip or loggedInDriver, then checks
 * three things together: what the screen shows, the HTTP and socket lines the server recorded, and
 * the trip fields kept in SessionManagerState. The expected lines use booking 1, customer 1 and
 * user_id=1, so each test expects the trip it sets up to carry those ids.
 */
package com.solvidex.godixedriver.module.main.action;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.data.prefs.SessionManagerState;
import com.solvidex.godixedriver.module.base.AppConstants;
import com.solvidex.godixedriver.module.main.action.view.ActionActivity;
import com.solvidex.godixedriver.module.main.main.view.MainActivity;
import com.solvidex.godixedriver.module.main.payment.view.PaymentActivity;
import com.solvidex.godixedriver.utils.component.SocketSingleton;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ActionTest extends AppTestBase {

    /**
     * A closed trip must leave the booking and customer ids at 0 and the action at an empty
     * string. The two cancel paths both rely on this.
     */
    private void assertTripStateCleared() {
        assertEquals(0, SessionManagerState.getInstance().getIdBooking().intValue());
        assertEquals(0, SessionManagerState.getInstance().getIdCustomer().intValue());
        assertEquals("", SessionManagerState.getInstance().getAction());
    }

    /**
     * Reads the booking's status from data.status of GET customer/booking/{id}, called without a
     * token. These tests expect 1 after pick-up and 0 after a driver cancel.
     */
    private int status(int booking) throws Exception {
        return call("GET", "customer/booking/" + booking, null).getAsJsonObject("data").get("status").getAsInt();
    }

    @Test
    public void tripShowsTheBookingOpensContactsAndPicksUp() throws Exception {
        acceptedTrip("0933000001");
        ActionActivity action = launch(ActionActivity.class);
        // The accepted booking shows the customer, the fare formatted as "VND 125.000", cash
        // payment and the pick-up address. The action button starts with the don_khach label.
        assertEquals("Customer", text(action, R.id.tvNameCustomer));
        assertEquals("VND 125.000", text(action, R.id.tvMoney));
        assertEquals("Cash", text(action, R.id.tvTypeCash));
        assertEquals("Hoan Kiem", text(action, R.id.tvSource));
        assertEquals(app.getString(R.string.don_khach), text(action, R.id.tvAction));

        // Each contact button starts an activity, and nextStarted returns its intent. Dial and SMS
        // use the customer's number, while directions target the pick-up coordinates in the Google
        // Maps package.
        action.findViewById(R.id.llCall).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0900000001", dial.getDataString());
        action.findViewById(R.id.llChat).performClick();
        assertEquals("sms:0900000001", nextStarted().getDataString());
        action.findViewById(R.id.llDirect).performClick();
        Intent maps = nextStarted();
        assertEquals("google.navigation:q=21.03,105.85", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());

        // Tapping the action at pick-up sends the arrival socket event and posts pick-up. The
        // socket line is polled with waitUntil instead of asserted at once, since it may be logged
        // after the click returns.
        action.findViewById(R.id.tvAction).performClick();
        waitUntil("the arrival event", () -> receivedLine("SOCKET LISTEN_DRIVER_ARRIVAL user_id=1 {\"customer_id\":1,\"booking_id\":1}"));
        assertTrue(receivedLine("HTTP POST /api/driver/booking/1/pick-up"));
        assertEquals(1, status(1));
        // After pick-up, the source line shows the destination, the button shows khach_xuong_xe,
        // and cancel is hidden. The session action becomes STATE_DANG_CHO_KHACH, so directions now
        // point to 21.22,105.8.
        assertEquals("Airport", text(action, R.id.tvSource));
        assertEquals(app.getString(R.string.khach_xuong_xe), text(action, R.id.tvAction));
        assertEquals(View.GONE, action.findViewById(R.id.llCancel).getVisibility());
        assertEquals(AppConstants.STATE_DANG_CHO_KHACH, SessionManagerState.getInstance().getAction());
        action.findViewById(R.id.llDirect).performClick();
        assertEquals("google.navigation:q=21.22,105.8", nextStarted().getDataString());
    }

    @Test
    public void tripScreenRestoredWithoutItsBookingStillOpens() throws Exception {
        loggedInDriver("0933000006");
        ActionActivity action = launch(ActionActivity.class);
        assertFalse(action.isFinishing());
    }

    @Test
    public void driverCancelsWithAReasonFromTheConfig() throws Exception {
        acceptedTrip("0933000002");
        ActionActivity action = launch(ActionActivity.class);
        action.findViewById(R.id.llCancel).performClick();
        // The reasons come from the config, and their order matters. Tapping adapter position 1,
        // the second item, posts reason=2.
        MaterialDialog reasons = materialDialog();
        assertEquals("[Customer not at the pick-up point, Customer asked to cancel, Vehicle problem]",
                reasons.getItems().toString());
        RecyclerView list = reasons.getRecyclerView();
        // The dialog's list has no size until it is measured and laid out. Without these two
        // calls, findViewHolderForAdapterPosition has no laid-out row to return.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The screen finishes first, and the socket cancel event is awaited separately because it
        // can be logged afterwards.
        waitUntil("the trip closed", action::isFinishing);
        assertTrue(receivedLine("HTTP POST /api/driver/booking/1/cancel {reason=2}"));
        waitUntil("the cancel event", () -> receivedLine("SOCKET LISTEN_DRIVER_CANCEL_BOOKING user_id=1 {\"customer_id\":1}"));
        assertEquals(0, status(1));
        // AppConstants.isCancel is a static flag that must be true after a driver cancel.
        assertTrue(AppConstants.isCancel);
        assertTripStateCleared();
    }

    @Test
    public void customerCancelShowsTheDialogAndClosesTheTrip() throws Exception {
        acceptedTrip("0933000003");
        ActionActivity action = launch(ActionActivity.class);
        // The customer cancels directly on the server. The screen must show the dialog without any
        // tap and stay open until the dialog is confirmed.
        call("POST", "customer/booking/1/cancel", null);
        waitUntil("the cancel dialog", () -> materialDialog() != null);
        assertEquals(app.getString(R.string.content_customer_cancel_booking),
                materialDialog().getContentView().getText().toString());
        assertFalse(action.isFinishing());
        // The positive button is what finishes the screen and clears the trip state.
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(action.isFinishing());
        assertTripStateCleared();
    }

    @Test
    public void tripInProgressIsResumedAfterARestart() throws Exception {
        acceptedTrip("0933000004");
        // Clearing the socket and removing the sticky BookingModel leave only the saved session to
        // say a trip is running, as after a restart.
        SocketSingleton.clearSocket();
        EventBus.getDefault().removeStickyEvent(BookingModel.class);
        // MainActivity must start ActionActivity by itself and fetch GET /api/driver/booking/1 to
        // rebuild the trip.
        launchMainOnline();
        Intent resumed = nextStarted();
        assertEquals(ActionActivity.class.getName(), resumed.getComponent().getClassName());
        assertTrue(receivedLine("HTTP GET /api/driver/booking/1"));
        assertEquals("Hoan Kiem", text(launch(ActionActivity.class, resumed), R.id.tvSource));
        waitUntil("the location for the customer", () -> receivedLine(
                "SOCKET LISTEN_LOCATION_BOOKING user_id=1 {\"lat\":21.03,\"lng\":105.85,\"customer_id\":1}"));
        // Exactly one LISTEN_DRIVER_IS_AVAILABLE line is expected over the whole test.
        assertEquals(1, lines("SOCKET LISTEN_DRIVER_IS_AVAILABLE"));
    }

    @Test
    public void tripFollowsTheBookingStatusFromTheConfig() throws Exception {
        String token = acceptedTrip("0933000005");
        // With the session action cleared, MainActivity marks the resume intent with the
        // fromConfig extra, and the trip screen follows the booking status in the config.
        SessionManagerState.getInstance().clearAction();
        launch(MainActivity.class);
        Intent resumed = nextStarted();
        assertTrue(resumed.getBooleanExtra("fromConfig", false));
        ActionActivity processing = launch(ActionActivity.class, resumed);
        assertEquals("Hoan Kiem", text(processing, R.id.tvSource));
        assertEquals(app.getString(R.string.don_khach), text(processing, R.id.tvAction));

        // Pick-up happens only on the server. The config is posted again so that a new launch of
        // the same intent shows the destination.
        call("POST", "driver/booking/1/pick-up", token);
        stickyConfig(token);
        ActionActivity running = launch(ActionActivity.class, resumed);
        assertEquals("Airport", text(running, R.id.tvSource));
        running.findViewById(R.id.llDirect).performClick();
        assertEquals("google.navigation:q=21.22,105.8", nextStarted().getDataString());
        // In the running state, the action button opens the payment screen.
        running.findViewById(R.id.tvAction).performClick();
        assertEquals(PaymentActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The socket is closed and its disconnect awaited before the customer cancels. The cancel
        // dialog on the reopened screen is therefore checked while the driver is offline.
        SocketSingleton.clearSocket();
        waitUntil("the driver offline", () -> receivedLine("SOCKET disconnect"));
        call("POST", "customer/booking/1/cancel", null);
        // Puts back the drop-off action so the reopened screen treats the trip as running.
        SessionManagerState.getInstance().updateAction(AppConstants.STATE_DANG_CHO_KHACH);
        ActionActivity reopened = launch(ActionActivity.class);
        waitUntil("the cancel dialog", () -> materialDialog() != null);
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(reopened.isFinishing());
        assertTripStateCleared();
    }
}

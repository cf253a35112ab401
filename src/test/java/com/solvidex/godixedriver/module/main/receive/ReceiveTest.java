/*
 * Tests the booking offer flow for an online driver. customerBooks makes the backend push a
 * booking over the socket, and MainActivity then starts ReceiveActivity for result. The test
 * builds that screen itself from the captured intent and hands its result code back to main by
 * hand. Main answers with a LISTEN_DRIVER_REPLY_BOOKING line, where key 1 means accept and key 0
 * means deny, and the tests find that line in the server's received log.
 */
package com.solvidex.godixedriver.module.main.receive;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.data.prefs.SessionManagerState;
import com.solvidex.godixedriver.module.base.AppConstants;
import com.solvidex.godixedriver.module.main.action.view.ActionActivity;
import com.solvidex.godixedriver.module.main.main.view.MainActivity;
import com.solvidex.godixedriver.module.main.receive.view.ReceiveActivity;
import com.solvidex.godixedriver.utils.component.SocketSingleton;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import io.socket.client.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReceiveTest extends AppTestBase {
    /**
     * Prefix of the logged reply line. Tests either append the expected JSON body to it or count
     * the lines that start with it.
     */
    private static final String REPLY = "SOCKET LISTEN_DRIVER_REPLY_BOOKING user_id=1 ";

    /**
     * Waits for the socket first, so the pushed booking is not missed. It peeks while waiting, so
     * the started intent is still there to be taken and returned; the caller uses it to build
     * ReceiveActivity and to send the result back.
     */
    private IntentForResult offer(MainActivity main, int fare) throws Exception {
        waitForSocket();
        customerBooks("Hoan Kiem", fare);
        waitUntil("the offer", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** Runs the main looper for a while, so that a socket event's listeners have all run. */
    private void settle() {
        // The deadline is fixed before waiting, so the condition only turns true after a full
        // second of wall-clock time. Tests call this before asserting that something did not
        // happen.
        long until = System.currentTimeMillis() + 1000;
        waitUntil("a second", () -> System.currentTimeMillis() > until);
    }

    @Test
    public void offerShowsTheBookingAndAcceptOpensTheTrip() throws Exception {
        loggedInDriver("0922000001");
        MainActivity main = launchMainOnline();
        IntentForResult offer = offer(main, 125000);
        assertEquals(AppConstants.RECEIVE_BOOKING.intValue(), offer.requestCode);
        ReceiveActivity receive = launch(ReceiveActivity.class, offer.intent);
        assertEquals("VND 125.000", text(receive, R.id.tvMoney));
        assertEquals("Hoan Kiem", text(receive, R.id.tvSource));
        assertEquals("Airport", text(receive, R.id.tvDestination));
        assertEquals("Cash", text(receive, R.id.tvTypeCash));
        assertEquals("20", text(receive, R.id.tvTime));
        // The countdown starts at 20 and must reach 19, which shows that the timer ticks under the
        // looper.
        waitUntil("the countdown", () -> text(receive, R.id.tvTime).equals("19"));

        receive.findViewById(R.id.rlAccept).performClick();
        assertTrue(receive.isFinishing());
        // The result is not delivered to main on its own, so it is passed in by hand with the code
        // that accept set.
        shadowOf(main).receiveResult(offer.intent, shadowOf(receive).getResultCode(), null);

        assertEquals(ActionActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitUntil("the accept", () -> receivedLine(REPLY + "{\"booking_id\":1,\"driver_id\":1,\"key\":1}"));
        // After an accept, the session holds booking 1, customer 1 and the picking-up state, and
        // the server has driver 1 on the booking.
        assertEquals(1, SessionManagerState.getInstance().getIdBooking().intValue());
        assertEquals(1, SessionManagerState.getInstance().getIdCustomer().intValue());
        assertEquals(AppConstants.STATE_DANG_DON_KHACH, SessionManagerState.getInstance().getAction());
        assertEquals(1, call("GET", "customer/booking/1", null).getAsJsonObject("data")
                .getAsJsonObject("driver").get("id").getAsInt());
    }

    @Test
    public void declineOrTheCountdownsEndDeniesAndTakesTheDriverOffline() throws Exception {
        loggedInDriver("0922000002");
        MainActivity main = launchMainOnline();
        SwitchCompat online = main.findViewById(R.id.scConnect);
        IntentForResult offer = offer(main, 90000);
        ReceiveActivity receive = launch(ReceiveActivity.class, offer.intent);
        // The close icon only asks for confirmation. The screen stays open until the positive
        // button is pressed.
        receive.findViewById(R.id.ivClose).performClick();
        assertEquals(app.getString(R.string.content_deny_receive_booking), materialDialog().getContentView().getText().toString());
        assertFalse(receive.isFinishing());
        materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(receive.isFinishing());
        shadowOf(main).receiveResult(offer.intent, shadowOf(receive).getResultCode(), null);
        // A deny sends a key-0 reply and an HTTP call marking the driver unavailable, and the
        // online switch then turns off.
        waitUntil("the deny", () -> receivedLine(REPLY + "{\"booking_id\":1,\"driver_id\":1,\"key\":0}")
                && receivedLine("HTTP POST /api/driver/available {is_available=0}"));
        assertFalse(online.isChecked());

        // The switch goes back on so that main takes a second offer, which gets booking id 2.
        online.setChecked(true);
        // A one-second waiting time in the config keeps the countdown short.
        EventBus.getDefault().getStickyEvent(ConfigModel.class).setTime_waiting("1");
        offer = offer(main, 80000);
        ReceiveActivity unanswered = launch(ReceiveActivity.class, offer.intent);
        waitUntil("the countdown's end", unanswered::isFinishing);
        // When the countdown runs out, the screen finishes with RESULT_CANCELED, and main treats
        // that like a decline: a key-0 reply and the driver goes offline.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unanswered).getResultCode());
        shadowOf(main).receiveResult(offer.intent, shadowOf(unanswered).getResultCode(), null);
        waitUntil("the deny", () -> receivedLine(REPLY + "{\"booking_id\":2,\"driver_id\":1,\"key\":0}"));
        assertFalse(online.isChecked());
    }

    @Test
    public void aClosedMainScreenTakesNoMoreOffers() throws Exception {
        loggedInDriver("0922000003");
        MainActivity closed = launchMainOnline();
        waitForSocket();
        // The first main screen is destroyed once its socket is ready, and a new one is launched.
        destroy(closed);
        MainActivity main = launch(MainActivity.class);
        // Two LISTEN_DRIVER_IS_AVAILABLE lines show that the new screen subscribed again after the
        // first one did.
        waitUntil("the socket again", () -> lines("SOCKET LISTEN_DRIVER_IS_AVAILABLE") >= 2);
        // offer takes the single activity that main started. The settle then gives any listener
        // left over from the destroyed screen time to fire, and the null shows that no second
        // offer was started.
        offer(main, 70000);
        settle();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void acceptWhileDisconnectedIsSentOnceOnTheNextConnect() throws Exception {
        String token = loggedInDriver("0922000004");
        MainActivity main = launchMainOnline();
        IntentForResult offer = offer(main, 125000);
        Socket socket = SocketSingleton.getInstance().getSocket();
        // The accept result arrives while the socket is down, so the reply can only appear after
        // the reconnect.
        socket.disconnect();
        waitUntil("the socket closed", () -> receivedLine("SOCKET disconnect"));
        shadowOf(main).receiveResult(offer.intent, Activity.RESULT_OK, null);
        socket.connect();
        waitUntil("the accept", () -> receivedLine(REPLY + "{\"booking_id\":1,\"driver_id\":1,\"key\":1}"));

        // Picking up and dropping off with the driver's token ends trip 1, so the server can offer
        // booking 2.
        call("POST", "driver/booking/1/pick-up", token);
        call("POST", "driver/booking/1/get-off", token, "surcharge", "0");
        customerBooks("Ba Dinh", 90000);
        // The sticky booking switching to id 2 shows that the second offer arrived without being
        // answered.
        waitUntil("the next offer", () -> EventBus.getDefault().getStickyEvent(BookingModel.class).getId() == 2);
        socket.disconnect();
        socket.connect();
        // Three connect lines mean the first connect plus both reconnects. The settle that follows
        // leaves time for any queued reply to be sent again.
        waitUntil("the socket again", () -> lines("SOCKET connect user_id=1") >= 3);
        settle();
        // Exactly one reply line and booking 1 still in the session: the queued accept was sent
        // once and was not repeated on later connects.
        assertEquals(1, lines(REPLY));
        assertEquals(1, SessionManagerState.getInstance().getIdBooking().intValue());
        int trips = 0;
        // Drains every activity the app started during the test and counts the trip screens, which
        // must number one.
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            trips += started.getComponent().getClassName().equals(ActionActivity.class.getName()) ? 1 : 0;
        }
        assertEquals(1, trips);
    }
}

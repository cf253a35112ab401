/*
 * Holds app-wide values: server and socket URLs, request and permission codes, location update
 * thresholds, socket event names, driver state strings, booking decision and status codes. It also
 * carries mutable static globals shared across the app, including the socket, two event listeners,
 * several flags and references to two activity instances. None of the non-final fields are
 * synchronized or guarded, so any code may reassign them, and readers get whatever value was
 * written last.
 */
package com.solvidex.godixedriver.module.base;

import android.annotation.SuppressLint;

import com.solvidex.godixedriver.module.main.action.view.ActionActivity;
import com.solvidex.godixedriver.module.main.payment.view.PaymentActivity;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public class AppConstants {
    /**
     * URL_CURRENT is not final, so code can switch it at runtime.
     */
    public static String URL_CURRENT = "http://api-host.example/api/";
    public static final String downloadDirectory = "GodixeDriverDownloads";
    public static boolean DIALOG_LOADING;
    public static boolean DIALOG_ERROR;
    public static boolean DIALOG_NETWORK_NOT_CONNECTED;
    public static final Integer TYPE_ANDROID = 1;
    public static final Integer REQUEST_PERMISSIONS_LOCATION = 111;
    /**
     * GALLERY_INTENT shares the value 111 with REQUEST_PERMISSIONS_LOCATION. A permission request
     * and an activity result are delivered to different callbacks.
     */
    public static final int GALLERY_INTENT = 111;
    public static final int CAMERA_INTENT = 222;
    public static final int REQUEST_CODE_CHOOSE_PROVINCE = 1;
    public static final int REQUEST_CODE_CHOOSE_PAYMENT = 2;
    public static final int REQUEST_CODE_CHOOSE_LANGUAGE = 3;
    public static Boolean IS_LOCATION_READY = false;

    public static Integer TIME_RECEIVE = 10;

    /**
     * Socket
     */
    public static Socket socket;

    /**
     * Link server socket
     */
    public static String URL_SERVER_SOCKET = "http://api-host.example:1204";
    public static final int LOCATION_INTERVAL = 15000;
    /**
     * The fastest interval is half the regular one.
     */
    public static final int FASTEST_LOCATION_INTERVAL = 7500;
    /**
     * Location update thresholds
     */
    public static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10L;
    public static final long MIN_TIME_BW_UPDATES = 1L;
    /**
     * Names used for emitting start with LISTEN_ and names listened for start with EMIT_. Each
     * string must match the server's event name exactly, or the events are never delivered.
     */
    public static String EVENT_EMIT_RECEIVE_BOOKING = "LISTEN_DRIVER_REPLY_BOOKING";
    public static String EVENT_EMIT_DRIVER_ARRIVAL = "LISTEN_DRIVER_ARRIVAL";
    public static String EVENT_EMIT_CANCEL_BOOKING = "LISTEN_DRIVER_CANCEL_BOOKING";
    public static String EVENT_EMIT_LOCATION_SOCKET = "LISTEN_LOCATION_FROM_DRIVER";
    public static String EVENT_EMIT_LOCATION_BOOKING = "LISTEN_LOCATION_BOOKING";
    public static String EVENT_EMIT_FINISH_BOOKING = "LISTEN_FINISH_BOOKING";
    public static String EVENT_EMIT_IS_AVAILABLE = "LISTEN_DRIVER_IS_AVAILABLE";
    public static String EVENT_ON_RECEIVE_BOOKING = "EMIT_BOOKING_CAR";
    public static String EVENT_ON_CUSTOMER_CANCEL_BOOKING = "EMIT_CUSTOMER_CANCEL_BOOKING";

    /**
     * State
     * CHO_NHAN_CUOC
     * KHONG_NHAN_CUOC
     * DANG_NHAN_CUOC
     * DANG_CHO_KHACH
     * DANG_DON_KHACH
     */

    public static String STATE_CHO_NHAN_CUOC = "CHO_NHAN_CUOC";
    /**
     * SessionManagerState.getState returns this value when no state has been stored.
     */
    public static String STATE_KHONG_NHAN_CUOC = "KHONG_NHAN_CUOC";
    public static String STATE_DANG_NHAN_CUOC = "DANG_NHAN_CUOC";
    public static String STATE_DANG_CHO_KHACH = "DANG_CHO_KHACH";
    public static String STATE_DANG_DON_KHACH = "DANG_DON_KHACH";

    @SuppressLint("StaticFieldLeak")
    public static ActionActivity actionActivity;
    @SuppressLint("StaticFieldLeak")
    public static PaymentActivity paymentActivity;


    public static final Integer RECEIVE_BOOKING = 14;
    /**
     * The accept and deny codes are 1 and 0.
     */
    public static final Integer KEY_ACCEPT_BOOKING = 1;
    public static final Integer KEY_DENY_BOOKING = 0;
    public static Boolean isCancel = false;

    /**
     * Listener
     */
    public static Emitter.Listener receiveBooking;
    public static Emitter.Listener customerCancelBooking;

    /**
     * These match the integer is_available field that availableBooking sends.
     */
    public static final Integer TYPE_AVAILABLE = 1;
    public static final Integer TYPE_NOT_AVAILABLE = 0;

    public static Boolean isOn = false;

    public static Boolean isSocketConnected = false;

    public static String TYPE_USER = "DRIVER";

    public static final String LINK_INSTRUCTION = "http://payment-guide.example/huong-dan-thanh-toan/";

    /**
     * Booking status change
     */
    public static final Integer BOOKING_STATUS_CANCEL = 0;
    public static final Integer BOOKING_STATUS_RUNNING = 1;
    public static final Integer BOOKING_STATUS_PROCESSING = 2;
    public static final Integer BOOKING_STATUS_COMPLETE = 3;

}

/*
 * Base for Robolectric tests that run the app against a local BackendServer. Before each test it
 * clears the app's static state by reflection, resets EventBus's default bus, starts the server on
 * two free ports with the app's URLs pointed at them, and grants the runtime permissions. After
 * each test it tears down every activity started through launch and stops the server. The helpers
 * run the main looper while polling for conditions, read dialogs and the server's received lines,
 * and call the server over HTTP as a customer or driver would. They also build states such as a
 * logged-in driver, finished trips or an accepted trip.
 */
package com.solvidex.godixedriver;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.data.models.ReceiveBookingModel;
import com.solvidex.godixedriver.data.models.UserModel;
import com.solvidex.godixedriver.data.prefs.SessionManagerState;
import com.solvidex.godixedriver.data.prefs.SessionManagerUser;
import com.solvidex.godixedriver.module.base.AppConstants;
import com.solvidex.godixedriver.module.main.main.view.MainActivity;
import com.solvidex.godixedriver.utils.component.SocketSingleton;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.engineio.client.Transport;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh backend stand-in on free ports, the app pointed at it, the app's static
 * state cleared (Robolectric keeps static fields between tests), and the permissions a user grants.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    /**
     * Class names relative to com.solvidex.godixedriver whose static fields are reset before each
     * test; an app class that gains static state it must not carry between tests has to be listed
     * here.
     */
    private static final String[] STATIC_HOLDERS = {
            "module.base.AppConstants", "data.prefs.SessionManagerUser", "data.prefs.SessionManagerState",
            "data.prefs.SessionManagerLanguage", "utils.component.SocketSingleton", "utils.component.LocationHelper",
            "module.main.main.view.MainActivity", "module.main.history.view.HistoryActivity",
            "module.main.wallet.view.WalletActivity", "module.main.contact.ContactActivity",
            "module.main.promotion.view.FavourActivity", "module.main.change_password.view.ChangePasswordActivity",
            "data.networks.main.ApiClient"};

    protected BackendServer server;
    protected Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startBackendAndResetApp() throws Exception {
        for (String name : STATIC_HOLDERS) {
            for (Field field : Class.forName("com.solvidex.godixedriver." + name).getDeclaredFields()) {
                // Resets only static fields that are not final, not primitive, not String and not
                // Integer. Singleton instances and other objects become null; URL strings and
                // similar fields are left and reassigned below where needed.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive() && field.getType() != String.class
                        && field.getType() != Integer.class) {
                    field.setAccessible(true);
                    // Boolean fields get FALSE rather than null, so app code that unboxes them
                    // does not throw a NullPointerException.
                    field.set(null, field.getType() == Boolean.class ? Boolean.FALSE : null);
                }
            }
        }
        // The dialog flags start false in every test, so MessageDialogManager never skips a first
        // dialog because of an earlier test.
        AppConstants.DIALOG_ERROR = AppConstants.DIALOG_LOADING = AppConstants.DIALOG_NETWORK_NOT_CONNECTED = false;
        // EventBus.getDefault() builds its bus lazily into this private field, so nulling it gives
        // each test a new bus with no sticky events or subscribers left from the previous one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Two separate free ports, one for HTTP and one for the socket server.
        int httpPort = freePort();
        int socketPort = freePort();
        server = new BackendServer(httpPort, socketPort);
        server.start();
        // The trailing /api/ lets callers append paths such as "driver/login" directly, as call
        // does.
        AppConstants.URL_CURRENT = "http://127.0.0.1:" + httpPort + "/api/";
        AppConstants.URL_SERVER_SOCKET = "http://127.0.0.1:" + socketPort;
        app = RuntimeEnvironment.getApplication();
        // Granted up front so permission checks such as LocationHelper's pass without a request
        // dialog.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        for (ActivityController<?> controller : started) {
            try {
                // Activities the app already finished can throw while being torn down again; that
                // is ignored so the server is still stopped.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        SocketSingleton.clearSocket();
        server.stop();
    }

    private static int freePort() throws Exception {
        // Binding port 0 lets the OS choose a free port; the socket is closed at once so
        // BackendServer can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Starts an activity as the system would, and keeps it until the test ends. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible. The controller is
        // kept so stopBackend can destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    /** Closes an activity that launch() started, through pause, stop and destroy, as the system does. */
    protected void destroy(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                // Removed before destroying, so stopBackend does not destroy it twice. The return
                // right after removal keeps the loop from iterating a changed list.
                started.remove(controller);
                controller.pause().stop().destroy();
                return;
            }
        }
    }

    /** Runs the main looper (with its clock) until the condition holds, while network answers arrive. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        // Fails the test after 20 seconds.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            // Advances the main looper's clock by 100 ms and runs what became due, then sleeps so
            // network threads can deliver answers. A task posted with a 1 s delay therefore runs
            // after about ten rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity the app asked to start, as its intent names it. */
    protected Intent nextStarted() {
        // peek does not consume the intent; the get on the next line removes it, so a second call
        // waits for the next start.
        waitUntil("an activity start", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    protected String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, which counts as no dialog.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // AlertDialog shows its message in android.R.id.message; a dialog without that view gives
        // null.
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE / _NEGATIVE) of the dialog on screen. */
    protected void tapDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Runs the work the click posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitForDialog(int messageRes) {
        String expected = app.getString(messageRes);
        // The expected text is resolved from the app's resources, so the comparison follows the
        // app's current strings.
        waitUntil("dialog \"" + expected + "\"", () -> expected.equals(dialogMessage()));
    }

    protected String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return ((TextView) view).getText().toString();
    }

    protected boolean receivedLine(String start) {
        // Lines are matched by prefix, such as "HTTP POST /api/driver/available {is_available=1}",
        // which launchMainOnline waits for.
        for (String line : server.received()) {
            if (line.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    /** How many lines the stand-in printed that start so. */
    protected long lines(String start) {
        // Uses the same prefix match as receivedLine, but counts the lines instead of stopping at
        // the first.
        return server.received().stream().filter(l -> l.startsWith(start)).count();
    }

    /** Calls the stand-in directly (test set-up and the customer's side). */
    protected JsonObject call(String method, String path, String token, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // form holds name, value pairs in turn, so ("a", "1", "b", "2") sends two fields; an odd
        // count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(AppConstants.URL_CURRENT + path);
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        // OkHttp rejects a body on GET, so GET is sent without one; every other method gets the
        // form, even if it is empty.
        request.method(method, method.equals("GET") ? null : body.build());
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The body is parsed as JSON whatever the HTTP status, so failures come back as
            // JsonObject too.
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    protected void registerDriver(String phone, String password) throws Exception {
        call("POST", "register-driver", null, "password", password, "name", "Driver " + phone, "phone", phone,
                "id_card", "123456789", "car_type_id", "1", "license_plates_province", "29",
                "license_plates_district", "A", "license_plates_number", "12345");
    }

    /** A registered driver whose login the app keeps, as after a login; returns the token. */
    protected String loggedInDriver(String phone) throws Exception {
        // Every driver made here shares one fixed password.
        registerDriver(phone, "secret1");
        JsonObject login = call("POST", "driver/login", null, "phone", phone, "password", "secret1");
        UserModel user = new Gson().fromJson(login.get("data"), UserModel.class);
        // Stores the user as the app would after logging in, without going through the login
        // screen.
        SessionManagerUser.getInstance().createLoginSession(user);
        return user.getLoginToken();
    }

    protected JsonObject customerBooks(String source, int fare) throws Exception {
        return call("POST", "customer/booking", null, "name", "Customer", "phone", "0900000001", "source", source,
                "source_lat", "21.03", "source_lng", "105.85", "destination", "Airport", "destination_lat", "21.22",
                "destination_lng", "105.80", "fare", String.valueOf(fare), "payment_method_id", "1")
                .getAsJsonObject("data");
    }

    /** The driver's config from the stand-in, posted sticky as the app does after login. */
    protected ConfigModel stickyConfig(String token) throws Exception {
        ConfigModel config = new Gson().fromJson(call("GET", "driver/config", token).get("data"), ConfigModel.class);
        // Sticky, so a subscriber that registers later still receives the config.
        EventBus.getDefault().postSticky(config);
        return config;
    }

    /** Finishes count trips for the logged-in driver: the customer books, the driver accepts over the socket, picks up, gets off. */
    protected void finishTrips(String token, int count, int fare, int surcharge) throws Exception {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.transports = new String[]{"websocket"}; // an emit during the polling-to-websocket upgrade can be lost
        // Identifies this socket to the server as the logged-in driver.
        options.query = "user_id=" + SessionManagerUser.getInstance().getUserId() + "&user_type=DRIVER";
        Socket socket = IO.socket(AppConstants.URL_SERVER_SOCKET, options).connect();
        try {
            for (int i = 0; i < count; i++) {
                int id = customerBooks("Street " + i, fare).get("id").getAsInt();
                socket.emit("LISTEN_DRIVER_REPLY_BOOKING", "{\"booking_id\":" + id + ",\"key\":1}");
                long deadline = System.currentTimeMillis() + 10000;
                // The reply is handled asynchronously by the server, so pick-up is retried until
                // it succeeds, for up to 10 seconds per booking.
                while (!call("POST", "driver/booking/" + id + "/pick-up", token).get("success").getAsBoolean()) {
                    if (System.currentTimeMillis() > deadline) fail("booking " + id + " not accepted");
                    Thread.sleep(20);
                }
                // Completes the trip with the given surcharge before the next booking is made.
                call("POST", "driver/booking/" + id + "/get-off", token, "surcharge", String.valueOf(surcharge));
            }
        } finally {
            // Disconnects even when a booking fails, so no socket outlives the test.
            socket.disconnect();
        }
    }

    /** MainActivity started at a GPS fix for the logged-in driver, once its switch has sent availability. */
    protected MainActivity launchMainOnline() {
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        // With GPS enabled and this fix set, LocationHelper.getLocation returns 21.03, 105.85 once
        // MainActivity asks.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(21.03);
        location.setLongitude(105.85);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        MainActivity main = launch(MainActivity.class);
        // The activity is returned only after the server has logged the availability POST.
        waitUntil("availability", () -> receivedLine("HTTP POST /api/driver/available {is_available=1}"));
        return main;
    }

    /**
     * As after an accepted offer: the app's socket connected, a booking of customerBooks assigned, the
     * booking and the config posted sticky, the trip state stored as MainActivity keeps it; returns the token.
     */
    protected String acceptedTrip(String phone) throws Exception {
        String token = loggedInDriver(phone);
        // Marks the driver available directly on the server before the app's socket is used.
        call("POST", "driver/available", token, "is_available", "1");
        Socket socket = SocketSingleton.getInstance().getSocket();
        // Emitting before the websocket upgrade finishes could lose the emit.
        waitForSocket();
        int id = customerBooks("Hoan Kiem", 125000).get("id").getAsInt();
        // Sent on the app's own socket, as the app sends an accept of an offer.
        socket.emit(AppConstants.EVENT_EMIT_RECEIVE_BOOKING, new Gson().toJson(new ReceiveBookingModel(id,
                SessionManagerUser.getInstance().getUserId(), AppConstants.KEY_ACCEPT_BOOKING)));
        // Waits until the server has logged the reply before reading the booking back.
        waitUntil("the accept", () -> receivedLine("SOCKET LISTEN_DRIVER_REPLY_BOOKING"));
        BookingModel booking = new Gson().fromJson(call("GET", "driver/booking/" + id, token).get("data"), BookingModel.class);
        EventBus.getDefault().postSticky(booking);
        stickyConfig(token);
        // Stored as MainActivity keeps an ongoing trip, with the state STATE_DANG_DON_KHACH as
        // both the session and the action.
        SessionManagerState.getInstance().updateIdBooking(id);
        SessionManagerState.getInstance().updateIdCustomer(booking.getCustomer().getId());
        SessionManagerState.getInstance().createStateSession(AppConstants.STATE_DANG_DON_KHACH);
        SessionManagerState.getInstance().updateAction(AppConstants.STATE_DANG_DON_KHACH);
        return token;
    }

    /** The material dialog on screen, or null. */
    protected MaterialDialog materialDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing MaterialDialog counts; a plain AlertDialog on top gives null.
        return dialog instanceof MaterialDialog && dialog.isShowing() ? (MaterialDialog) dialog : null;
    }

    /** Waits until the app's socket is connected and upgraded to websocket (an emit during the upgrade can be lost). */
    protected void waitForSocket() {
        // Needs both the availability line from the server and the websocket transport.
        waitUntil("the socket", () -> receivedLine("SOCKET LISTEN_DRIVER_IS_AVAILABLE") && "websocket".equals(transport()));
    }

    private static String transport() {
        try {
            // Reads the private Manager.engine and engine-socket transport fields of the socket.io
            // client to get the current transport's name, such as "websocket". If those fields are
            // renamed, the lookup fails with an AssertionError.
            Field engine = Manager.class.getDeclaredField("engine");
            engine.setAccessible(true);
            Field transport = io.socket.engineio.client.Socket.class.getDeclaredField("transport");
            transport.setAccessible(true);
            Transport current = (Transport) transport.get(engine.get(SocketSingleton.getInstance().getSocket().io()));
            return current == null ? null : current.name;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

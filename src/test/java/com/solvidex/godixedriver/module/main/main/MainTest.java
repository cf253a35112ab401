/*
 * Checks the main screen: the drawer header filled from the profile, going online and offline with
 * the switch, and the location sent over the socket. It also checks that each drawer item starts
 * its screen, and that logout asks before ending the session. Finally, when the server refuses or
 * cannot be reached, the switch turns back off. The server log is the main evidence. Available
 * posts carry is_available=1 or 0, and socket lines carry user_id=1.
 */
package com.solvidex.godixedriver.module.main.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.prefs.SessionManagerUser;
import com.solvidex.godixedriver.module.main.change_password.view.ChangePasswordActivity;
import com.solvidex.godixedriver.module.main.contact.ContactActivity;
import com.solvidex.godixedriver.module.main.history.view.HistoryActivity;
import com.solvidex.godixedriver.module.main.login.view.LoginActivity;
import com.solvidex.godixedriver.module.main.main.view.MainActivity;
import com.solvidex.godixedriver.module.main.promotion.view.FavourActivity;
import com.solvidex.godixedriver.module.main.wallet.view.WalletActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainTest extends AppTestBase {

    @Test
    public void mainShowsTheDriverGoesOnlineAndOfflineAndOpensEachScreen() throws Exception {
        loggedInDriver("0933000001");
        // The header shows the driver name built from the phone, the car number and a rating of 5.
        MainActivity main = launchMainOnline();
        NavigationView nav = main.findViewById(R.id.nav_view);
        View header = nav.getHeaderView(0);
        assertEquals("Driver 0933000001", ((TextView) header.findViewById(R.id.tvUser)).getText().toString());
        assertEquals("29A-12345", ((TextView) header.findViewById(R.id.tvCarNumber)).getText().toString());
        assertEquals(5f, ((RatingBar) header.findViewById(R.id.rbRating)).getRating(), 0f);
        waitUntil("profile and config", () -> receivedLine("HTTP GET /api/driver/profile")
                && receivedLine("HTTP GET /api/driver/config"));

        // Going online is awaited without any tap, so launchMainOnline leads to is_available=1
        // being posted on its own.
        waitUntil("online", () -> receivedLine("HTTP POST /api/driver/available {is_available=1}"));
        assertEquals(main.getString(R.string.on), text(main, R.id.tvState));
        waitUntil("location over the socket", () -> receivedLine(
                "SOCKET LISTEN_LOCATION_FROM_DRIVER user_id=1 {\"lat\":21.03,\"lng\":105.85}"));
        // One click on the switch posts is_available=0, and the state label changes to off.
        main.findViewById(R.id.scConnect).performClick();
        waitUntil("offline", () -> receivedLine("HTTP POST /api/driver/available {is_available=0}"));
        assertEquals(main.getString(R.string.off), text(main, R.id.tvState));

        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // items and screens are paired by index, so both arrays must keep the same length and
        // order. Each menu action must start exactly the matching activity.
        int[] items = {R.id.icon_history, R.id.icon_wallet, R.id.icon_promotion, R.id.icon_change_password, R.id.icon_contact};
        Class<?>[] screens = {HistoryActivity.class, WalletActivity.class, FavourActivity.class,
                ChangePasswordActivity.class, ContactActivity.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // The instruction item opens an ACTION_VIEW web intent instead of an activity. Only the
        // end of its path is checked.
        nav.getMenu().performIdentifierAction(R.id.icon_instruction, 0);
        Intent guide = nextStarted();
        assertEquals(Intent.ACTION_VIEW, guide.getAction());
        assertTrue(guide.getDataString().endsWith("/huong-dan-thanh-toan/"));
    }

    @Test
    public void logoutAsksThenEndsTheSessionOnTheServerAndOpensLogin() throws Exception {
        String token = loggedInDriver("0933000002");
        MainActivity main = launch(MainActivity.class);
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Logout starts only after the socket has connected, so the later disconnect line belongs
        // to this connection.
        waitUntil("the socket", () -> receivedLine("SOCKET connect user_id=1"));

        nav.getMenu().performIdentifierAction(R.id.icon_log_out, 0);
        waitForDialog(R.string.content_sign_out);
        // Cancelling closes the dialog and keeps the driver logged in.
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull(dialogMessage());
        assertTrue(SessionManagerUser.getInstance().isLoggedIn());

        nav.getMenu().performIdentifierAction(R.id.icon_log_out, 0);
        waitForDialog(R.string.content_sign_out);
        // Confirming must post logout, clear the session, open login, finish main and disconnect
        // the socket.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(receivedLine("HTTP POST /api/driver/logout"));
        assertFalse(SessionManagerUser.getInstance().isLoggedIn());
        assertTrue(main.isFinishing());
        waitUntil("the socket closed", () -> receivedLine("SOCKET disconnect user_id=1"));
        // The old token now gets code 401 from the server, which shows the session ended there
        // too.
        assertEquals(401, call("GET", "driver/profile", token).get("code").getAsInt());
    }

    @Test
    public void refusedOrUnreachableServerTurnsTheSwitchBackOff() throws Exception {
        // The token is logged out on the server before main opens, so the app's own go-online
        // request is refused. It must end with is_available=0 posted, the switch unchecked and
        // error_401 shown.
        call("POST", "driver/logout", loggedInDriver("0933000003"));
        MainActivity main = launchMainOnline();
        SwitchCompat online = main.findViewById(R.id.scConnect);
        waitUntil("the refused driver offline", () -> receivedLine("HTTP POST /api/driver/available {is_available=0}"));
        assertFalse(online.isChecked());
        assertEquals(main.getString(R.string.off), text(main, R.id.tvState));
        waitForDialog(R.string.error_401);
        // The server is stopped before the dialog is dismissed, so the next toggle cannot reach
        // it.
        server.stop();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        // The click checks the switch at once. It unchecks only after the request fails, which
        // shows error_504.
        online.performClick();
        assertTrue(online.isChecked());
        waitUntil("the switch off", () -> !online.isChecked());
        waitForDialog(R.string.error_504);
    }
}

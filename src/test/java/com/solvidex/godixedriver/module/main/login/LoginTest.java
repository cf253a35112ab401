/*
 * Checks driver login. A correct phone and password open MainActivity, keep the session logged in,
 * fetch the config and hold it as a sticky ConfigModel, and finish the login screen. A blank
 * password is refused before any request. A wrong password is refused by the server and leaves the
 * driver logged out.
 */
package com.solvidex.godixedriver.module.main.login;

import android.content.DialogInterface;
import android.widget.EditText;

import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.data.prefs.SessionManagerUser;
import com.solvidex.godixedriver.module.main.login.view.LoginActivity;
import com.solvidex.godixedriver.module.main.main.view.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    /**
     * Fills phone and password and taps login without waiting for the result, so each caller waits
     * on its own outcome.
     */
    private void logIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.tvLogin).performClick();
    }

    @Test
    public void driverLogsInKeepsSessionAndOpensMain() throws Exception {
        registerDriver("0911000001", "secret1");
        LoginActivity login = launch(LoginActivity.class);

        logIn(login, "0911000001", "secret1");

        // The next started intent must target MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SessionManagerUser.getInstance().isLoggedIn());
        // The config fetched during login must remain as a sticky ConfigModel on the default
        // EventBus.
        assertNotNull(EventBus.getDefault().getStickyEvent(ConfigModel.class));
        assertTrue(receivedLine("HTTP GET /api/driver/config"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowTheirErrors() throws Exception {
        registerDriver("0911000002", "secret1");
        LoginActivity login = launch(LoginActivity.class);

        // A password made only of spaces counts as empty and shows empty_login.
        logIn(login, "0911000002", "  ");
        waitForDialog(R.string.empty_login);
        assertFalse(receivedLine("HTTP POST /api/driver/login"));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        logIn(login, "0911000002", "wrong");
        // The server refuses the wrong password, and the app shows invalid_account.
        waitForDialog(R.string.invalid_account);
        assertFalse(SessionManagerUser.getInstance().isLoggedIn());
    }
}

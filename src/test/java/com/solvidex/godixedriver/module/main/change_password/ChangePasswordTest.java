/*
 * Checks that the change-password screen refuses a blank confirm field and a mismatch without any
 * PUT, and refuses a wrong old password. On success it must clear all three fields and leave only
 * the new password valid at login. Each attempt goes through send, which waits for the named
 * dialog, and the dialog is dismissed before the next try.
 */
package com.solvidex.godixedriver.module.main.change_password;

import android.content.DialogInterface;
import android.widget.EditText;

import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.module.main.change_password.view.ChangePasswordActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChangePasswordTest extends AppTestBase {

    /**
     * Fills the old, new and confirm fields, taps send, and blocks until a dialog with
     * expectedMessage is shown.
     */
    private void send(ChangePasswordActivity screen, String old, String fresh, String confirm, int expectedMessage) {
        ((EditText) screen.findViewById(R.id.etOldPass)).setText(old);
        ((EditText) screen.findViewById(R.id.etNewPass)).setText(fresh);
        ((EditText) screen.findViewById(R.id.etConfirmNewPass)).setText(confirm);
        screen.findViewById(R.id.tvSend).performClick();
        waitForDialog(expectedMessage);
    }

    /**
     * Logs in against the server with the fixed phone and returns its success flag, which shows
     * which password the server now holds.
     */
    private boolean logsIn(String password) throws Exception {
        return call("POST", "driver/login", null, "phone", "0915000001", "password", password).get("success").getAsBoolean();
    }

    @Test
    public void newPasswordLogsInAfterEmptyMismatchAndWrongOldAreRefused() throws Exception {
        loggedInDriver("0915000001");
        ChangePasswordActivity screen = launch(ChangePasswordActivity.class);

        // A confirm field holding a single space counts as empty.
        send(screen, "secret1", "newpass1", " ", R.string.error_empty);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        send(screen, "secret1", "newpass1", "newpass2", R.string.not_equal_new_password);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Neither local refusal may send the change-password request.
        assertFalse(receivedLine("HTTP PUT /api/driver/change-password"));

        send(screen, "wrong", "newpass1", "newpass1", R.string.error_old_password);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        send(screen, "secret1", "newpass1", "newpass1", R.string.change_password_success);
        // Joining the three field texts and comparing the result to "" checks that all of them are
        // empty in one assertion.
        assertEquals("", text(screen, R.id.etOldPass) + text(screen, R.id.etNewPass) + text(screen, R.id.etConfirmNewPass));
        assertTrue(logsIn("newpass1"));
        assertFalse(logsIn("secret1"));
    }
}

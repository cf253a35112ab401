/*
 * Checks that the forgot-password screen stops a blank phone before any request. An unknown phone
 * is refused and stays in the field. A registered phone is posted and the field is cleared. Each
 * send waits for its named dialog, which is dismissed before the next try.
 */
package com.solvidex.godixedriver.module.main.forget_password;

import android.content.DialogInterface;
import android.widget.EditText;

import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.module.main.forget_password.view.ForgetPasswordActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgetPasswordTest extends AppTestBase {

    private void send(ForgetPasswordActivity screen, String phone, int expectedMessage) {
        ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
        screen.findViewById(R.id.tvForgetPassword).performClick();
        waitForDialog(expectedMessage);
    }

    @Test
    public void phoneIsSentAndClearedOnSuccessAfterEmptyAndUnknownAreRefused() throws Exception {
        registerDriver("0914000001", "secret1");
        ForgetPasswordActivity screen = launch(ForgetPasswordActivity.class);

        // A phone made only of spaces counts as empty and is stopped without a request.
        send(screen, "  ", R.string.error_empty);
        assertFalse(receivedLine("HTTP POST /api/driver/forget-password"));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        send(screen, "0914999999", R.string.invalid_account);
        // After the invalid_account refusal, the typed phone is still in the field.
        assertEquals("0914999999", text(screen, R.id.etPhone));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        send(screen, "0914000001", R.string.forget_password_success);
        // The posted form carries only the phone.
        assertTrue(receivedLine("HTTP POST /api/driver/forget-password {phone=0914000001}"));
        assertEquals("", text(screen, R.id.etPhone));
    }
}

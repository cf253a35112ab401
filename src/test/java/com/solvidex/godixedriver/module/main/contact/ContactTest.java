/*
 * Checks that the contact screen shows the support mail and phone taken from the sticky config.
 * Tapping the mail opens an ACTION_SENDTO intent with a mailto address, and tapping the phone
 * opens an ACTION_DIAL intent with a tel number. The config is posted before the screen is
 * launched.
 */
package com.solvidex.godixedriver.module.main.contact;

import android.content.Intent;

import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ContactTest extends AppTestBase {

    @Test
    public void contactShowsSupportFromTheConfigAndOpensMailAndDialer() throws Exception {
        stickyConfig(loggedInDriver("0966000001"));
        ContactActivity contact = launch(ContactActivity.class);
        assertEquals("support@example.com", text(contact, R.id.tvMail));
        assertEquals("19001234", text(contact, R.id.tvPhone));

        // Each row's tap is read back through nextStarted, which returns the intent that the click
        // started.
        contact.findViewById(R.id.rlMail).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());
        contact.findViewById(R.id.rlPhone).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:19001234", dial.getDataString());
    }
}

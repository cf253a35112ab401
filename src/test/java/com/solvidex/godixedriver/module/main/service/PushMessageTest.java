/*
 * Calls the messaging service directly. A message with no data posts nothing. A data message posts
 * a notification with the given title and body, whose intent opens MainActivity with status and
 * options as int extras while a driver is logged in, and LoginActivity after logout.
 */
package com.solvidex.godixedriver.module.main.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.data.prefs.SessionManagerUser;
import com.solvidex.godixedriver.module.main.login.view.LoginActivity;
import com.solvidex.godixedriver.module.main.main.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushMessageTest extends AppTestBase {

    @Test
    public void dataMessagePostsANotificationOpeningMainOrLogin() throws Exception {
        loggedInDriver("0988000001");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // An empty data map leaves the manager empty.
        service.onMessageReceived(new RemoteMessage(new HashMap<>()));
        assertEquals(0, notifications.size());

        Map<String, String> data = new HashMap<>();
        data.put("title", "Bonus");
        data.put("body", "Two free trips this week");
        // Status and options arrive as strings and are read back as ints, so the service parses
        // them; 3 and 7 must come back unchanged.
        data.put("status", "3");
        data.put("options", "7");
        service.onMessageReceived(new RemoteMessage(data));
        Notification notification = notifications.getNotification(0);
        assertEquals("Bonus", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Two free trips this week", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(3, opens.getIntExtra("status", 0));
        assertEquals(7, opens.getIntExtra("options", 0));

        SessionManagerUser.getInstance().logoutUser();
        service.onMessageReceived(new RemoteMessage(data));
        // getNotification takes an id, so both posts use id 0 and the later one replaces the
        // first.
        opens = shadowOf(notifications.getNotification(0).contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), opens.getComponent().getClassName());
    }
}

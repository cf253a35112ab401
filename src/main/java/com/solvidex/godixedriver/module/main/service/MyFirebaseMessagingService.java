/*
 * Turns Firebase data messages into one system notification whose tap opens the main screen for a
 * logged-in user or the login screen otherwise. onMessageReceived passes messages with a non-empty
 * data map to pushNotification, which reads title, body, status and options. The status and
 * options values ride in the tap intent as integers. The two icon helpers run in order on the same
 * builder, and each also sets its accent colour. The four message fields are instance state that
 * each message overwrites.
 */
package com.solvidex.godixedriver.module.main.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.prefs.SessionManagerUser;
import com.solvidex.godixedriver.module.main.login.view.LoginActivity;
import com.solvidex.godixedriver.module.main.main.view.MainActivity;

import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    private NotificationUtils notificationUtils;
    private int countNotification;
    private String title;
    private String body;
    private String status;
    private String options;

    /**
     * On Android O and later the notification is posted to this channel id, so the channel created
     * in pushNotification must share the same id.
     */
    final String channelid = "notify_001";

    public MyFirebaseMessagingService() {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with an empty data map are ignored here, so a notification-only payload
        // produces nothing from this method.
        if (remoteMessage.getData().size() > 0) {
            handleNotification(remoteMessage);
        }
    }

    private void handleNotification(RemoteMessage message) {
        pushNotification(message);
    }

    private void pushNotification(RemoteMessage message) {
        Map<String, String> data = message.getData();
        title = data.get("title");
        body = data.get("body");
        status = data.get("status");
        options = data.get("options");
        Intent intent = new Intent(this, MainActivity.class);
        // Login state is read when the message arrives, not when the user taps, so a later logout
        // still opens MainActivity from an older notification.
        if (!SessionManagerUser.getInstance().isLoggedIn()) {
            intent = new Intent(this, LoginActivity.class);
        }
        // CLEAR_TASK together with NEW_TASK discards the existing task so the chosen activity
        // starts as the only one on the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // status and options must be decimal integer strings; a missing or non-numeric value makes
        // parseInt throw NumberFormatException, and no notification is posted.
        intent.putExtra("status", Integer.parseInt(status));
        intent.putExtra("options", Integer.parseInt(options));
        // Request code 0 and FLAG_UPDATE_CURRENT reuse one PendingIntent and replace its extras,
        // so an older notification's tap carries the newest status and options.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelid)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setLights(Color.GREEN, 300, 100)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        // The small-icon call runs first and the large-icon call second, so on Lollipop and later
        // the accent colour ends as 0x066ea9, overwriting 0x008000.
        builder.setSmallIcon(getNotificationIcon(builder));
        builder.setLargeIcon(getLargeNotificationIcon(builder));

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification only shows once its channel exists, so the channel is
        // created before notify on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(channelid, "Minishop", importance);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }
        if (mNotificationManager != null) {
            // The fixed id 0 makes each new message replace the previous notification, so at most
            // one from this service is shown at a time.
            mNotificationManager.notify(0, builder.build());
        }
    }

    /**
     * Returns the round launcher icon as a bitmap on Lollipop and later and also sets the
     * builder's colour; on older versions it returns null and leaves the colour unchanged.
     */
    private Bitmap getLargeNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(0x066ea9);
            return BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round);
        } else {
            return null;
        }
    }

    /**
     * Both branches return the same drawable; the version check only decides whether the builder's
     * colour is also set.
     */
    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(0x008000);
            return R.mipmap.ic_launcher_round;
        } else {
            return R.mipmap.ic_launcher_round;
        }
    }

    /**
     * Checks whether the short class name of the top activity in the most recent task contains
     * activityName; getRunningTasks(1) is asked for one task and only index 0 is read.
     */
    private boolean isAtActivity(String activityName) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        ComponentName componentInfo = taskInfo.get(0).topActivity;
        return componentInfo.getShortClassName().contains(activityName);
    }
}

/*
 * Runs the app as one Robolectric test and follows it from the launcher activity. A loop idles the
 * main looper, grants each new permission request and builds each screen that gets started, until
 * 4 seconds pass with no new screen. It then prints the last screen's class and the visible text
 * or hint of each of its views. Finally it draws the screen to a PNG at app.png, which defaults to
 * target/screen.png.
 */
package com.solvidex.godixedriver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvidex.godixedriver.module.base.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the phone's part of the app under Robolectric against the backend stand-in, as
 * the launcher starts it, and prints the screen it lands on. Settings: -Dapp.api, -Dapp.socket.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // These are set before the first activity is built, so requests made afterwards go to
        // these addresses.
        AppConstants.URL_CURRENT = System.getProperty("app.api", "http://127.0.0.1:8080/api/");
        AppConstants.URL_SERVER_SOCKET = System.getProperty("app.socket", "http://127.0.0.1:1204");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // getLastRequestedPermission keeps returning the same request object, so this identity
        // check answers each request only once.
        ShadowActivity.PermissionsRequest answered = null;
        // Every new screen pushes the deadline 4 seconds ahead, so the loop ends after 4 quiet
        // seconds.
        long quietUntil = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < quietUntil) {
            // idleFor advances the looper clock 100 ms and runs the tasks that fall due, while the
            // sleep gives background threads real time to finish network work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                // PERMISSION_GRANTED is 0, so a fresh int array answers every permission as
                // granted.
                int[] granted = new int[asked.requestedPermissions.length];
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                answered = asked;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents without a component, such as the permission request, are skipped. The
            // earlier screen is left as it is.
            if (next != null && next.getComponent() != null) {
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                quietUntil = System.currentTimeMillis() + 4000;
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("SCREEN " + screen.getClass().getSimpleName());
        printTexts(root);
        // The decor view is 360x640 dp at xhdpi (2x), giving a 720x1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("app.png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + png);
    }

    private static void printTexts(View view) {
        // isShown is false if the view or any ancestor is hidden, so the whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, so empty fields print their hint.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

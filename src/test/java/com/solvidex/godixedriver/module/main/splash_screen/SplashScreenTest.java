/*
 * Tests the launcher screen. Without a session it requests the four permissions and, once they are
 * granted, opens login without fetching config. With a stored session it fetches the driver
 * config, posts ConfigModel as a sticky event and opens main. The splash finishes in both cases.
 */
package com.solvidex.godixedriver.module.main.splash_screen;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.module.main.login.view.LoginActivity;
import com.solvidex.godixedriver.module.main.main.view.MainActivity;
import com.solvidex.godixedriver.module.main.splash_screen.view.SplashScreenActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenTest extends AppTestBase {

    @Test
    public void launcherAsksForPermissionsThenOpensLoginWithoutSession() {
        // The permissions are denied first, so the screen finds them missing and asks for them.
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), start.getComponent().getClassName());
        SplashScreenActivity splash = launch(SplashScreenActivity.class, start);

        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // containsAll allows the request to hold more permissions than these four.
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(
                Arrays.asList(ACCESS_FINE_LOCATION, CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)));
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The permission request is recorded as a started activity with this action. Taking it off
        // the queue leaves the login start as the next one.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        // The shadow does not answer the request, so the results are delivered by hand.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Without a session, no config is fetched.
        assertFalse(receivedLine("HTTP GET /api/driver/config"));
    }

    @Test
    public void keptSessionLoadsConfigAndOpensMain() throws Exception {
        loggedInDriver("0912000001");
        SplashScreenActivity splash = launch(SplashScreenActivity.class);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(receivedLine("HTTP GET /api/driver/config"));
        assertNotNull(EventBus.getDefault().getStickyEvent(ConfigModel.class));
        assertTrue(splash.isFinishing());
    }
}

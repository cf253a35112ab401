/*
 * Checks that opening main with a sticky config shows a notification dialog whose image Glide
 * loads. The dialog's window is sized 720x1280. Tapping the image opens WebViewActivity on the
 * instruction link, and the close button dismisses the dialog. The config must be posted before
 * main launches.
 */
package com.solvidex.godixedriver.module.main.news;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.module.base.AppConstants;
import com.solvidex.godixedriver.module.main.main.view.MainActivity;
import com.solvidex.godixedriver.module.main.news.view.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class NotificationDialogTest extends AppTestBase {

    @Test
    public void configNotificationShowsItsImageWhichOpensTheWebPage() throws Exception {
        stickyConfig(loggedInDriver("0977000001"));
        launch(MainActivity.class);
        // The notification is taken as the latest dialog shown once main has started.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.ivNotification);
        // The image loads asynchronously, so the test waits until a GlideBitmapDrawable has been
        // set.
        waitUntil("the notification image", () -> image.getDrawable() instanceof GlideBitmapDrawable);
        View window = dialog.getWindow().getDecorView();
        // Width and height are joined into one string, so a mismatch shows both values.
        assertEquals("720x1280", window.getWidth() + "x" + window.getHeight());

        image.performClick();
        WebViewActivity page = launch(WebViewActivity.class, nextStarted());
        // The web view's last loaded URL must be AppConstants.LINK_INSTRUCTION.
        assertEquals(AppConstants.LINK_INSTRUCTION, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The close button alone must hide the dialog.
        dialog.findViewById(R.id.ivClose).performClick();
        assertFalse(dialog.isShowing());
    }
}

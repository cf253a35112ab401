/*
 * Checks that with no active network, both the login and register screens show the network error
 * dialog and send nothing to the server. The connectivity shadow is set once, before either screen
 * opens, so both screens see the same offline state.
 */
package com.solvidex.godixedriver.module.base;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.module.main.login.view.LoginActivity;
import com.solvidex.godixedriver.module.main.register.view.RegisterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NoNetworkTest extends AppTestBase {

    @Test
    public void requestsAreHeldBackAndTheNetworkErrorShows() {
        // Setting the active network info to null makes ConnectivityManager report no connection.
        // It is set before the first launch so the login click already sees it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etPhone)).setText("0917000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret1");
        login.findViewById(R.id.tvLogin).performClick();
        waitForDialog(R.string.error_network);
        // Dismisses the login error before the register screen opens and raises its own.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        launch(RegisterActivity.class);
        waitForDialog(R.string.error_network);
        // An empty received list shows that neither the login tap nor the register screen reached
        // the server.
        assertEquals(0, server.received().size());
    }
}

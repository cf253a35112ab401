/*
 * Checks that the wallet screen replaces the stored balance with the one from a fresh profile
 * fetch, both on screen and in the session.
 */
package com.solvidex.godixedriver.module.main.wallet;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.UserModel;
import com.solvidex.godixedriver.data.prefs.SessionManagerUser;
import com.solvidex.godixedriver.module.main.wallet.view.WalletActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WalletTest extends AppTestBase {

    @Test
    public void walletShowsTheBalanceFromTheProfile() throws Exception {
        String token = loggedInDriver("0944000001");
        JsonObject stale = call("GET", "driver/profile", token).getAsJsonObject("data");
        // The stored session gets 5000, so "VND 200.000" can only come from the server's profile.
        stale.addProperty("wallet", 5000);
        SessionManagerUser.getInstance().createLoginSession(new Gson().fromJson(stale, UserModel.class));

        WalletActivity wallet = launch(WalletActivity.class);
        waitUntil("the profile's balance", () -> "VND 200.000".equals(text(wallet, R.id.tvMoney)));
        assertEquals(200000, SessionManagerUser.getInstance().getUserWallet().intValue());
    }
}

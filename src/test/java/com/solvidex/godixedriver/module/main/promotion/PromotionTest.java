/*
 * Checks that registering a second driver with this driver's phone as reference_code gives the
 * first driver one free booking. The count comes from the server after the screen opens, so the
 * test waits for it instead of reading it once.
 */
package com.solvidex.godixedriver.module.main.promotion;

import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.module.main.promotion.view.FavourActivity;

import org.junit.Test;

public class PromotionTest extends AppTestBase {

    @Test
    public void promotionShowsTheFreeBookingCountFromTheProfile() throws Exception {
        loggedInDriver("0955000001");
        call("POST", "register-driver", null, "password", "secret2", "name", "Friend", "phone", "0955000002",
                "id_card", "987654321", "car_type_id", "1", "license_plates_province", "30",
                "license_plates_district", "B", "license_plates_number", "54321", "reference_code", "0955000001");

        FavourActivity favour = launch(FavourActivity.class);
        waitUntil("one free booking", () -> "1".equals(text(favour, R.id.tvFreeBooking)));
    }
}

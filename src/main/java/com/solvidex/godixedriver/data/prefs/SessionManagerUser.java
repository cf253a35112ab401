/*
 * Caches the logged-in driver's profile in a private SharedPreferences file, behind a singleton
 * that is created lazily. createLoginSession and updateProfile copy the same fields out of a
 * UserModel, and only createLoginSession also sets the logged-in flag. The getters read the fields
 * back, returning defaults for missing keys. logoutUser wipes the whole file, which removes the
 * flag as well. All writes go through one shared editor and are committed synchronously.
 */
package com.solvidex.godixedriver.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvidex.godixedriver.data.models.UserModel;
import com.solvidex.godixedriver.module.base.GodixeDriverApplication;

public class SessionManagerUser {
    // Shared Preferences reference
    private SharedPreferences pref;

    // Editor reference for Shared preferences
    private SharedPreferences.Editor editor;

    // Shared pref mode
    private int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "DataUser";

    // All Shared Preferences Keys
    public static final String KEY_ID = "id";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_USERNAME = "userName";
    public static final String KEY_FULLNAME = "fullName";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_CREATED_AT = "createdAt";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_TYPE_CAR = "type_car";
    public static final String KEY_CAR_NUMBER = "car_number";
    public static final String KEY_WALLET = "wallet";
    public static final String KEY_FREE_BOOKING = "free_booking";
    public static final String KEY_STAR = "star";

    /**
     * Only createLoginSession sets this to true and only isLoggedIn reads it; logoutUser's clear
     * removes it.
     */
    private static final String IS_LOGIN = "IsLoggedIn";

    private static SessionManagerUser instance;

    /**
     * GodixeDriverApplication.getInstance() must already be set when the first getInstance call
     * arrives.
     */
    private SessionManagerUser() {
        pref = GodixeDriverApplication.getInstance().getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public static SessionManagerUser getInstance() {
        if (instance == null) {
            instance = new SessionManagerUser();
        }
        return instance;
    }

    /**
     * getMainCar(), its car type and getWallet() must be non-null. Otherwise a
     * NullPointerException is thrown before commit, and the queued edits stay pending in the
     * shared editor. The int fields are unboxed, so a null id, free_booking or star also throws.
     */
    public void createLoginSession(UserModel userModel) {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        editor.putInt(KEY_ID, userModel.getId()); // id
        editor.putString(KEY_TOKEN, userModel.getLoginToken()); // token
        editor.putString(KEY_EMAIL, userModel.getEmail()); // email
        // The same name is written under both the userName and fullName keys.
        editor.putString(KEY_USERNAME, userModel.getName()); //userName
        editor.putString(KEY_FULLNAME, userModel.getName()); //fullName
        editor.putString(KEY_AVATAR, userModel.getAvatar()); // avatar
        editor.putString(KEY_CREATED_AT, userModel.getCreatedAt()); // created_at
        editor.putString(KEY_PHONE, userModel.getPhone()); // phone
        editor.putString(KEY_ADDRESS, userModel.getAddress()); // address
        // Only the name of the car type is kept, not the whole type object.
        editor.putString(KEY_TYPE_CAR, userModel.getMainCar().getCarType().getName()); // type car name
        // Province and district are joined directly and the number follows a dash. For example,
        // "29", "A" and "12345" give "29A-12345". A null part prints as "null".
        editor.putString(KEY_CAR_NUMBER, String.format("%s%s-%s",
                userModel.getMainCar().getLicensePlatesProvince(),
                userModel.getMainCar().getLicensePlatesDistrict(),
                userModel.getMainCar().getLicensePlatesNumber()
        )); // car number
        // intValue drops any fraction and wraps any value outside the int range, so the wallet is
        // stored as a whole number.
        editor.putInt(KEY_WALLET, userModel.getWallet().intValue());// wallet
        editor.putInt(KEY_FREE_BOOKING, userModel.getFree_booking());// free booking
        editor.putInt(KEY_STAR, userModel.getStar()); // star

        // commit changes
        editor.commit();
    }

    /**
     * Writes the same fields as createLoginSession but leaves IS_LOGIN untouched. Calling it
     * before login therefore does not mark the user as logged in. The token is overwritten with
     * the model's getLoginToken value. A null string passed to putString removes that key, so
     * getUserToken would then return "".
     */
    public void updateProfile(UserModel userModel) {
        editor.putInt(KEY_ID, userModel.getId()); // id
        editor.putString(KEY_TOKEN, userModel.getLoginToken()); // token
        editor.putString(KEY_EMAIL, userModel.getEmail()); // email
        editor.putString(KEY_USERNAME, userModel.getName()); //userName
        editor.putString(KEY_FULLNAME, userModel.getName()); //fullName
        editor.putString(KEY_AVATAR, userModel.getAvatar()); // avatar
        editor.putString(KEY_CREATED_AT, userModel.getCreatedAt()); // created_at
        editor.putString(KEY_PHONE, userModel.getPhone()); // phone
        editor.putString(KEY_ADDRESS, userModel.getAddress()); // address
        editor.putString(KEY_TYPE_CAR, userModel.getMainCar().getCarType().getName()); // type car name
        editor.putString(KEY_CAR_NUMBER, String.format("%s%s-%s",
                userModel.getMainCar().getLicensePlatesProvince(),
                userModel.getMainCar().getLicensePlatesDistrict(),
                userModel.getMainCar().getLicensePlatesNumber()
        )); // car number
        editor.putInt(KEY_WALLET, userModel.getWallet().intValue());// wallet
        editor.putInt(KEY_FREE_BOOKING, userModel.getFree_booking());// free booking
        editor.putInt(KEY_STAR, userModel.getStar()); // star

        // commit changes
        editor.commit();
    }

    public String getUserToken() {
        // Returns "" before login, after logout, or if the token key was removed.
        return pref.getString(KEY_TOKEN, "");
    }

    public String getUserAvatar() {
        return pref.getString(KEY_AVATAR, "");
    }

    public String getUserName() {
        return pref.getString(KEY_USERNAME, "");
    }

    public String getUserAddress() {
        return pref.getString(KEY_ADDRESS, "");
    }

    public Integer getUserId() {
        return pref.getInt(KEY_ID, 0);
    }

    public String getUserPhone() {
        return pref.getString(KEY_PHONE, "");
    }

    public String getUserTypeCar() {
        return pref.getString(KEY_TYPE_CAR, "");
    }

    public String getUserCarNumber() {
        return pref.getString(KEY_CAR_NUMBER, "");
    }

    public Integer getUserWallet() {
        return pref.getInt(KEY_WALLET, 0);
    }

    public Integer getUserStar() {
        // Returns 5 when no star value has been stored.
        return pref.getInt(KEY_STAR, 5);
    }

    public void logoutUser() {
        // clear removes every key in this file, including IS_LOGIN, so isLoggedIn becomes false.
        // It does not touch the separate state_pref file used by SessionManagerState.
        editor.clear();
        editor.commit();
    }

    /**
     * Get login state
     */
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

}

/*
 * Persists the driver's trip state, current booking id, customer id and a pending action string in
 * a private SharedPreferences file. Access goes through a singleton that is created lazily. Every
 * setter writes through one shared editor and commits synchronously, so the values survive process
 * restarts. Getters fall back to defaults when a key was never stored.
 */
package com.solvidex.godixedriver.data.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.solvidex.godixedriver.module.base.AppConstants;
import com.solvidex.godixedriver.module.base.GodixeDriverApplication;

public class SessionManagerState {
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editor;
    private static final String PREF_NAME = "state_pref";
    private static final String KEY_STATE = "state";
    private static final String KEY_ID_BOOKING = "id_booking";
    private static final String KEY_ID_CUSTOMER = "id_customer";
    private static final String KEY_ACTION = "action";
    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static SessionManagerState instance;

    /**
     * The editor is created once here and reused by every setter. The lint suppression is needed
     * because commit is called later in the setters, not in this constructor.
     */
    @SuppressLint("CommitPrefEdits")
    private SessionManagerState() {
        // GodixeDriverApplication.getInstance() must already be set when the first getInstance
        // call arrives.
        mSharedPreferences = GodixeDriverApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    public static SessionManagerState getInstance() {
        if (instance == null) {
            instance = new SessionManagerState();
        }
        return instance;
    }

    public String getState() {
        // Before any state is stored, this returns STATE_KHONG_NHAN_CUOC.
        return mSharedPreferences.getString(KEY_STATE, AppConstants.STATE_KHONG_NHAN_CUOC);
    }

    public void createStateSession(String state) {
        editor.putString(KEY_STATE, state);
        // commit writes to disk on the calling thread before it returns.
        editor.commit();
    }

    public void updateIdBooking(Integer idBooking) {
        // putInt unboxes the Integer, so passing null throws NullPointerException.
        editor.putInt(KEY_ID_BOOKING, idBooking);
        editor.commit();
    }

    public void updateAction(String action) {
        editor.putString(KEY_ACTION, action);
        editor.commit();
    }

    public Integer getIdBooking() {
        // Returns 0 when no booking id has been stored.
        return mSharedPreferences.getInt(KEY_ID_BOOKING, 0);
    }

    public void updateIdCustomer(Integer idCustomer) {
        editor.putInt(KEY_ID_CUSTOMER, idCustomer);
        editor.commit();
    }

    public Integer getIdCustomer() {
        return mSharedPreferences.getInt(KEY_ID_CUSTOMER, 0);
    }

    public String getAction() {
        return mSharedPreferences.getString(KEY_ACTION, "");
    }

    public void clearAction() {
        // An empty string is stored rather than the key being removed. This matches getAction's
        // default, so a cleared action and a never-set action both read as "".
        editor.putString(KEY_ACTION, "");
        editor.commit();
    }
}

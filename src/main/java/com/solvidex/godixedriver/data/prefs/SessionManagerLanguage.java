/*
 * Lazily created singleton that opens a private shared preferences file through the application
 * instance, so GodixeDriverApplication.onCreate must have run before the first getInstance call.
 */
package com.solvidex.godixedriver.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvidex.godixedriver.module.base.GodixeDriverApplication;

import java.util.Locale;

public class SessionManagerLanguage {
    private SharedPreferences mSharedPreferences;
    private static final String PREF_NAME = "language_pref";
    private static final String KEY_LANGUAGE = "language";
    private static SessionManagerLanguage instance;

    private SessionManagerLanguage() {
        mSharedPreferences = GodixeDriverApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SessionManagerLanguage getInstance() {
        if (instance == null) {
            instance = new SessionManagerLanguage();
        }
        return instance;
    }

    /**
     * The stored language, or the device's when none is stored.
     */
    public String getLanguage() {
        // The fallback is computed on each call, so while the key is unset, a change of device
        // locale shows up at once.
        return mSharedPreferences.getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }
}

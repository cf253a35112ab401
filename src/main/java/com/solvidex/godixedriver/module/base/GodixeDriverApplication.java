/*
 * Stores the running Application in a static field from onCreate, so getInstance returns null
 * until onCreate has run.
 */
package com.solvidex.godixedriver.module.base;

import android.app.Application;

public class GodixeDriverApplication extends Application {
    private static GodixeDriverApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static GodixeDriverApplication getInstance() {
        return instance;
    }
}

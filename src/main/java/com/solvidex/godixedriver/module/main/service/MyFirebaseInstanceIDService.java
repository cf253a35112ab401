/*
 * Fetches the current Firebase instance-ID token whenever it is refreshed and logs that it was
 * refreshed; the token value is not kept, and any exception only logs an error.
 */
package com.solvidex.godixedriver.module.main.service;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "InstanceIDService";

    @Override
    public void onTokenRefresh() {
        try {
            FirebaseInstanceId.getInstance().getToken();
            Log.d("TOKEN", "token refreshed");
        } catch (Exception e) {
            Log.e(TAG, "error");
        }
    }
}

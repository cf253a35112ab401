/*
 * Splash screen that waits on runtime permissions and then sends the user to the main or login
 * screen. initPresenter builds the presenter. If permissions are already granted, it fetches
 * config for a logged-in user or schedules navigation for a guest. Otherwise the permission
 * dialog's callback later runs the same branch. A config received from the presenter is posted as
 * a sticky EventBus event before the delayed move, so screens opened afterwards can still read it.
 */
package com.solvidex.godixedriver.module.main.splash_screen.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.data.prefs.SessionManagerUser;
import com.solvidex.godixedriver.module.base.BaseActivity;
import com.solvidex.godixedriver.module.main.login.view.LoginActivity;
import com.solvidex.godixedriver.module.main.main.view.MainActivity;
import com.solvidex.godixedriver.module.main.splash_screen.SplashScreenGeneral;
import com.solvidex.godixedriver.module.main.splash_screen.presenter.SplashScreenPresenterImpl;

import org.greenrobot.eventbus.EventBus;

public class SplashScreenActivity extends BaseActivity implements SplashScreenGeneral.SplashScreenView {
    private SplashScreenGeneral.SplashScreenPresenter splashScreenPresenter;
    private static final int REQUEST_CODE = 1002;

    /**
     * All four permissions are requested in one dialog, but verifyPermission checks only camera,
     * read storage and fine location. Write storage alone therefore never triggers the dialog.
     */
    private static final String[] PERMISSIONS_LIST = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
    }

    @Override
    protected void initPresenter() {
        splashScreenPresenter = new SplashScreenPresenterImpl(this);
        // When verifyPermission returns false it has just opened the dialog, so nothing else
        // happens until onRequestPermissionsResult.
        if (verifyPermission()) {
            if (SessionManagerUser.getInstance().isLoggedIn()) {
                splashScreenPresenter.getConfig();
            } else {
                moveActivity();
            }
        }
    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected void setControl() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The flow goes on whatever grantResults holds, so denying the permissions still leads to
        // the config fetch or navigation.
        if (requestCode == REQUEST_CODE) {
            if (SessionManagerUser.getInstance().isLoggedIn()) {
                splashScreenPresenter.getConfig();
            } else {
                moveActivity();
            }
        }
    }

    private void moveActivity() {
        // After 2000 ms the runnable checks login state again at run time and starts the matching
        // screen. Only a successful config or the not-logged-in path reaches this method.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SessionManagerUser.getInstance().isLoggedIn()) {
                    startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(SplashScreenActivity.this, LoginActivity.class));
                }
                // finish removes the splash from the back stack, so Back from the next screen does
                // not return here.
                finish();
            }
        }, 2000);
    }

    private boolean verifyPermission() {
        int permissionCamera = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int permissionReadStorage = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionLocation = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // All three checks must pass. Any one not granted requests the whole list and returns
        // false.
        if (permissionLocation == PackageManager.PERMISSION_GRANTED &&
                permissionCamera == PackageManager.PERMISSION_GRANTED && permissionReadStorage == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS_LIST, REQUEST_CODE);
            return false;
        }
    }

    @Override
    public void showDialogLoading() {

    }

    @Override
    public void hideDialogLoading() {

    }

    @Override
    public void getConfigSuccess(ConfigModel configModel) {
        // A sticky post is kept by EventBus, so a subscriber registering after the screen switch
        // still receives this ConfigModel.
        EventBus.getDefault().postSticky(configModel);
        moveActivity();
    }

    @Override
    public void getConfigFail() {

    }
}

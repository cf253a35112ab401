/*
 * Runs the driver's home screen: a map, a navigation drawer with the driver's profile, and an
 * on/off switch. Turning the switch on marks the driver available through the presenter and starts
 * a timer that, every ten seconds, moves the map to the device location and emits it on the shared
 * socket. A socket listener turns each incoming booking into a sticky EventBus event and opens
 * ReceiveActivity for a result; onActivityResult then emits accept or deny on the socket and, on
 * accept, opens ActionActivity. State is shared with other screens through SessionManagerState
 * (action, booking id, customer id), static AppConstants flags (IS_LOCATION_READY, isCancel, isOn)
 * and sticky EventBus events. Presenter results come back through the MainGeneral.MainView
 * callbacks near the end of the class.
 */
package com.solvidex.godixedriver.module.main.main.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.data.models.LatLngBookingEmitSocketModel;
import com.solvidex.godixedriver.data.models.LatLngEmitSocketModel;
import com.solvidex.godixedriver.data.models.ReceiveBookingModel;
import com.solvidex.godixedriver.data.models.UserModel;
import com.solvidex.godixedriver.data.prefs.SessionManagerState;
import com.solvidex.godixedriver.data.prefs.SessionManagerUser;
import com.solvidex.godixedriver.module.base.AppConstants;
import com.solvidex.godixedriver.module.base.BaseActivity;
import com.solvidex.godixedriver.module.main.action.view.ActionActivity;
import com.solvidex.godixedriver.module.main.change_password.view.ChangePasswordActivity;
import com.solvidex.godixedriver.module.main.contact.ContactActivity;
import com.solvidex.godixedriver.module.main.history.view.HistoryActivity;
import com.solvidex.godixedriver.module.main.login.view.LoginActivity;
import com.solvidex.godixedriver.module.main.main.MainGeneral;
import com.solvidex.godixedriver.module.main.main.presenter.MainPresenterImpl;
import com.solvidex.godixedriver.module.main.news.view.WebViewActivity;
import com.solvidex.godixedriver.module.main.promotion.view.FavourActivity;
import com.solvidex.godixedriver.module.main.receive.view.ReceiveActivity;
import com.solvidex.godixedriver.module.main.wallet.view.WalletActivity;
import com.solvidex.godixedriver.utils.component.ImageLoader;
import com.solvidex.godixedriver.utils.component.LocationHelper;
import com.solvidex.godixedriver.utils.component.MySupportMapFragment;
import com.solvidex.godixedriver.utils.component.SocketSingleton;
import com.solvidex.godixedriver.utils.message_dialog.DialogResultItem;
import com.solvidex.godixedriver.utils.message_dialog.ResultMessageDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for the drawer menu, the map callback, the switch and the presenter, so
 * most entry points are overrides of these interfaces plus the BaseActivity hooks setControl,
 * setEvent and initPresenter.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        OnMapReadyCallback, View.OnClickListener, CompoundButton.OnCheckedChangeListener, MainGeneral.MainView {
    private static final String TAG = "MainActivity";
    /**
     * Static reference to the current instance, set in onCreate and cleared in onDestroy.
     */
    public static MainActivity mainActivity;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.scConnect)
    SwitchCompat scConnect;
    @BindView(R.id.tvState)
    TextView tvState;
    /**
     * These header widgets are looked up by hand in setControl because they live in the navigation
     * header view rather than the activity layout.
     */
    CircleImageView civUser;
    TextView tvUser;
    TextView tvCarNumber;
    RatingBar rbRating;

    /**
     * The socket comes from SocketSingleton in onCreate and is kept here, so onDestroy still
     * reaches the same instance after logoutSuccess has cleared the singleton.
     */
    private Socket mSocket;
    /**
     * LocationHelper.getLocation can replace this with null, so every reader checks for null
     * before use.
     */
    private LatLng currentLocation = new LatLng(0, 0);
    /**
     * This flag makes startLocationService and stopLocationService idempotent. Toggling the switch
     * on twice neither schedules a second timer nor sends a second availability call.
     */
    private boolean mAlreadyStartedService = false;
    private CameraUpdate cameraUpdate;
    private GoogleMap mMap;
    private Boolean isDone = false;
    private Integer customerId = 0;
    private Boolean isBooking = false;
    private MySupportMapFragment mSupportMapFragment;
    private boolean isMoveMap = false;
    private Double latitude;
    private Double longitude;
    private Boolean isDisconnect = false;
    /**
     * Set by the socket listener and read by onActivityResult once ReceiveActivity returns. It is
     * set back to null after the accept or deny has been emitted, and the deferred connect
     * listeners check for that before sending.
     */
    private BookingModel bookingModel;
    private Timer timer;
    private GoogleApiClient mLocationClient;
    /**
     * Held in a field so that onDestroy can pass this exact instance to mSocket.off.
     */
    private Emitter.Listener receiveBooking;
    /**
     * Only assigned when the notification dialog is built; onDestroy dismisses it if present.
     */
    private Dialog dialog;
    private MainGeneral.MainPresenter mainPresenter;
    /**
     * Filled by onEventConfig, either from a sticky event already posted or from getConfigSuccess;
     * null until one of those arrives.
     */
    private ConfigModel configModel;

    @SuppressLint("BatteryLife")
    @Override
    protected void onUserLeaveHint() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering delivers any sticky ConfigModel already posted to onEventConfig straight
        // away on the main thread, so configModel can already be set when setControl and
        // initPresenter read it.
        EventBus.getDefault().register(this);
        mSocket = SocketSingleton.getInstance().getSocket();
        setContentView(R.layout.activity_main);
        // Only this line sets the static reference, and onDestroy clears it only if it still
        // points at this instance.
        mainActivity = this;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventConfig(ConfigModel event) {
        configModel = event;
    }

    @Override
    public void onBackPressed() {
        // Looks the drawer up again by id; an open drawer consumes the back press instead of
        // leaving the screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private Handler handler = new Handler();
    private Runnable update;

    @Override
    protected void setControl() {
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar here is the
        // toolbar and the title is hidden on it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // getMapAsync ends in onMapReady, which stores the map and applies any camera update
        // already computed.
        mSupportMapFragment = (MySupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mSupportMapFragment != null) {
            mSupportMapFragment.getMapAsync(this);
        }
        mSupportMapFragment.setListener(new MySupportMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {

            }
        });
        // The header's widgets are found through index 0 of the navigation view's header views.
        View header = navigationView.getHeaderView(0);
        civUser = header.findViewById(R.id.civUser);
        tvUser = header.findViewById(R.id.tvUser);
        tvCarNumber = header.findViewById(R.id.tvCarNumber);
        rbRating = header.findViewById(R.id.rbRating);
        setDataUser();
        listenerSocket();
        // The notification dialog is built only if a config with a notification is known at this
        // point; a config that arrives later through getConfigSuccess only updates the field.
        if (configModel != null && configModel.getNotification() != null) {
            createDialogNotification(configModel.getNotification().getImage());
        }

    }

    /**
     * Fills the header from the values cached in SessionManagerUser. getProfileSuccess stores a
     * fresh profile there but does not call this method, so the header keeps what was cached when
     * setControl ran.
     */
    private void setDataUser() {
        ImageLoader.getInstance().loadImageAvatar(this, SessionManagerUser.getInstance().getUserAvatar(), civUser);
        tvUser.setText(SessionManagerUser.getInstance().getUserName());
        tvCarNumber.setText(SessionManagerUser.getInstance().getUserCarNumber());
        // intValue drops the fraction, so a star value of 4.7 is shown as 4.
        rbRating.setRating(SessionManagerUser.getInstance().getUserStar().intValue());
    }

    @Override
    protected void setEvent() {
        navigationView.setNavigationItemSelectedListener(this);
        // Programmatic setChecked calls elsewhere also reach onCheckedChanged whenever they change
        // the switch state, which is how other paths start or stop the location service.
        scConnect.setOnCheckedChangeListener(this);
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void onResume() {
        super.onResume();
        // When isCancel is set, unchecking the switch runs onCheckedChanged(false) and stops the
        // service. The stored booking and customer ids go back to 0, so location ticks no longer
        // emit the booking location.
        if (AppConstants.isCancel) {
            scConnect.setChecked(false);
            AppConstants.isCancel = false;
            SessionManagerState.getInstance().updateIdBooking(0);
            SessionManagerState.getInstance().updateIdCustomer(0);

        }
        // The flag is read again after getLocation, so the inner branch runs only if that call
        // changed it to ready.
        if (!AppConstants.IS_LOCATION_READY) {
            currentLocation = LocationHelper.getInstance().getLocation(this);
            if (AppConstants.IS_LOCATION_READY) {
                if (currentLocation != null) {
                    // Stores a zoom-17 camera on the location and asks for the map again, so
                    // onMapReady moves the camera there.
                    cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLocation, 17);
                    if (mSupportMapFragment != null) {
                        mSupportMapFragment.getMapAsync(this);
                    }
                } else {
                    // With no location yet, the early return happens when GPS is off, location
                    // permission is missing or Google Play services is unavailable; only in the
                    // remaining case is the map requested again.
                    if (!LocationHelper.getInstance().checkEnableGPS(this)
                            || !LocationHelper.getInstance().verifyPermission(this)
                            || !LocationHelper.getInstance().isGooglePlayServicesAvailable(this)) {
                        return;
                    }
                    if (mSupportMapFragment != null) {
                        mSupportMapFragment.getMapAsync(this);
                    }
                }

            }
        }

    }

    @Override
    protected void initPresenter() {
        // Each presenter call below makes a request whose outcome arrives through the matching
        // success or fail callback of this class.
        mainPresenter = new MainPresenterImpl(this);
        mainPresenter.getProfile();
        // Config is requested only when no sticky one was received; getConfigSuccess posts the
        // result sticky, which sets configModel through onEventConfig.
        if (configModel == null) {
            mainPresenter.getConfig();
        }
        // If the stored action is STATE_DANG_DON_KHACH or STATE_DANG_CHO_KHACH and a booking id is
        // stored, the booking is fetched and getBookingSuccess reopens ActionActivity with it.
        // Otherwise a last booking from the config that is running or processing is posted sticky
        // and ActionActivity is opened with the fromConfig extra.
        if (SessionManagerState.getInstance().getAction().equals(AppConstants.STATE_DANG_DON_KHACH)
                || SessionManagerState.getInstance().getAction().equals(AppConstants.STATE_DANG_CHO_KHACH)) {
            if (SessionManagerState.getInstance().getIdBooking() != 0) {
                mainPresenter.getBooking(SessionManagerState.getInstance().getIdBooking());
            }
        } else {
            if (configModel != null && configModel.getLast_booking() != null && configModel.getLast_booking().getStatus() != null
                    && (configModel.getLast_booking().getStatus().equals(AppConstants.BOOKING_STATUS_RUNNING) || configModel.getLast_booking().getStatus().equals(AppConstants.BOOKING_STATUS_PROCESSING))) {
                EventBus.getDefault().postSticky(configModel.getLast_booking());
                Intent intent = new Intent(this, ActionActivity.class);
                intent.putExtra("fromConfig", true);
                startActivity(intent);
            }
        }

        // Turns the switch on 500 ms later. That runs onCheckedChanged(true), which starts the
        // service only if the network is up and IS_LOCATION_READY is set, and otherwise unchecks
        // the switch again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scConnect.setChecked(true);

                    }
                });
            }
        }, 500);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the toolbar shows no option items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * The listener runs on the socket client's thread, not the UI thread. The sound plays before
     * parsing, so a payload that fails as JSON still rings but is then dropped. bookingModel is
     * kept in the field for onActivityResult. The listed screens are finished so that the
     * driver is back on this screen when ReceiveActivity closes.
     */
    public void listenerSocket() {
        receiveBooking = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Gson gson = new Gson();
                try {
                    Log.d("test_socket", "Receive Booking");
                    playNotificationSound();
                    // args[0] is turned into a string and parsed again, so only payloads that form
                    // a valid JSON object reach Gson; any other payload throws JSONException and
                    // is dropped.
                    JSONObject jsonObject = new JSONObject(String.valueOf(args[0]));
                    bookingModel = gson.fromJson(jsonObject.toString(), BookingModel.class);
                    // Posted sticky so ReceiveActivity can read the booking after it registers,
                    // even though it starts after the post.
                    EventBus.getDefault().postSticky(bookingModel);
                    Intent intent = new Intent(MainActivity.this, ReceiveActivity.class);
                    if (HistoryActivity.historyActivity != null) {
                        HistoryActivity.historyActivity.finish();
                    }
                    if (WalletActivity.walletActivity != null) {
                        WalletActivity.walletActivity.finish();
                    }
                    if (ContactActivity.contactActivity != null) {
                        ContactActivity.contactActivity.finish();
                    }
                    if (FavourActivity.favourActivity != null) {
                        FavourActivity.favourActivity.finish();
                    }
                    if (ChangePasswordActivity.changePasswordActivity != null) {
                        ChangePasswordActivity.changePasswordActivity.finish();
                    }
                    // Opened for a result under RECEIVE_BOOKING; onActivityResult turns RESULT_OK
                    // into an accept and RESULT_CANCELED into a deny.
                    startActivityForResult(intent, AppConstants.RECEIVE_BOOKING);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Bound to the shared socket under EVENT_ON_RECEIVE_BOOKING until onDestroy takes it off.
        mSocket.on(AppConstants.EVENT_ON_RECEIVE_BOOKING, receiveBooking);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each drawer item opens its screen or the instruction page; the drawer is closed after
        // any selection, including ids not listed here.
        switch (item.getItemId()) {
            case R.id.icon_history:
                startActivity(new Intent(MainActivity.this, HistoryActivity.class));
                break;
            case R.id.icon_wallet:
                startActivity(new Intent(MainActivity.this, WalletActivity.class));
                break;
            case R.id.icon_promotion:
                startActivity(new Intent(MainActivity.this, FavourActivity.class));
                break;
            case R.id.icon_change_password:
                startActivity(new Intent(MainActivity.this, ChangePasswordActivity.class));
                break;
            case R.id.icon_contact:
                startActivity(new Intent(MainActivity.this, ContactActivity.class));
                break;
            case R.id.icon_instruction:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://company.example/huong-dan-thanh-toan/"));
                startActivity(intent);
                break;
            case R.id.icon_log_out:
                // Dialog id 547 links this prompt to onClickDialog, so logout happens only after
                // the driver confirms.
                showDialogYesNo(547, getResources().getString(R.string.content_sign_out));
                break;
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClickDialog(DialogResultItem item) {
        super.onClickDialog(item);

        // Only the sign-out dialog is handled here; other dialog ids get only the base class
        // handling from super.
        if (item.getDialogId() == 547) {
            if (item.getResultMessageDialog() == ResultMessageDialog.MESSAGE_DIALOG_BUTTON_YES) {
                mMessageDialogManger.onDimiss();
               // The dialog is dismissed first; the logout result then arrives in logoutSuccess or
               // logoutFail.
               mainPresenter.logout();
            } else if (item.getResultMessageDialog() == ResultMessageDialog.MESSAGE_DIALOG_BUTTON_NO) {
                mMessageDialogManger.onDimiss();
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap mMap) {
        // The map is kept in a field for the location ticks. The camera is moved only if onResume
        // or onCheckedChanged has already computed an update.
        this.mMap = mMap;
        this.mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.mMap.getUiSettings().setMyLocationButtonEnabled(true);
        if (cameraUpdate != null) {
            this.mMap.moveCamera(cameraUpdate);
        }
        // Without fine or coarse location permission the method returns early and leaves the
        // my-location layer off; either permission alone is enough to enable it.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        this.mMap.setMyLocationEnabled(true);
    }

    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    /**
     * Runs once per start: it marks the driver available, sets the session state to
     * STATE_CHO_NHAN_CUOC, then schedules the ticks. The Timer fires on its own thread and
     * handler.post moves each tick onto the main thread, where the Handler was created and the map
     * may be touched. First tick after 0.5 s, then at 10.5 s, 20.5 s and so on.
     */
    private void startLocationService() {
        if (!mAlreadyStartedService) {
            Log.d("test_socket", "Driver AVAILABLE");

            mainPresenter.availableBooking(AppConstants.TYPE_AVAILABLE);
            SessionManagerState.getInstance().createStateSession(AppConstants.STATE_CHO_NHAN_CUOC);
            // The runnable is built once and reused, so stopLocationService can remove the same
            // instance from the handler.
            if (update == null) {
                update = new Runnable() {
                    @Override
                    public void run() {
                        updateCurrentLocation();
                    }
                };
            }
            //TODO Gọi updateCurrentLocation() sau mỗi 10 giây.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(update); //Gọi Runnable
                }
            }, 500, 10000);
            Log.d("test_socket", "TIMER start");
            mAlreadyStartedService = true;
        }
    }

    //TODO gọi trong startLocationService()
    private void updateCurrentLocation() {
        // A null location or a map that is not ready yet makes the tick do nothing, with no camera
        // move and no emit.
        currentLocation = LocationHelper.getInstance().getLocation(this);
        if (currentLocation != null) {
            if (mMap != null) {
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLocation, 17);
                mMap.moveCamera(cameraUpdate);
                latitude = currentLocation.latitude;
                longitude = currentLocation.longitude;
                LatLngEmitSocketModel latLngEmitSocketModel = new LatLngEmitSocketModel(latitude, longitude);
                // isMoveMap is set true after the first tick and is never reset in this class, so
                // this block runs only on that tick.
                if (isMoveMap == false) {
                    cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17);
                    mMap.moveCamera(cameraUpdate);
                    isMoveMap = true;
                }
                Gson gson = new Gson();
                String latLngJson = gson.toJson(latLngEmitSocketModel);
                Log.d("test_socket", "Service update location");
                if (mSocket != null) {
                    // A non-zero stored customer id means an accepted booking is in progress, set
                    // in onActivityResult and reset in onResume on cancel. Only then is the
                    // location also emitted with that customer id on the booking event.
                    if (SessionManagerState.getInstance().getIdCustomer() != 0) {
                        customerId = SessionManagerState.getInstance().getIdCustomer();
                        LatLngBookingEmitSocketModel latLngBookingEmitSocketModel = new LatLngBookingEmitSocketModel(latitude, longitude, customerId);
                        String latLngBookingJson = gson.toJson(latLngBookingEmitSocketModel);
                        if (mSocket.connected()) {
                            Log.d("test_socket", "LatLngBooking:" + latLngBookingJson);
                            mSocket.emit(AppConstants.EVENT_EMIT_LOCATION_BOOKING, latLngBookingJson);
                        }
                    }
                    // When the socket is down, this tick sends nothing and calls connect instead;
                    // the next tick emits again. The connect also triggers the once listeners that
                    // onActivityResult registers.
                    if (mSocket.connected()) {
                        Log.d("test_socket", "LatLng:" + latLngJson);
                        mSocket.emit(AppConstants.EVENT_EMIT_LOCATION_SOCKET, latLngJson);
                    } else {
                        mSocket.connect();
                    }

                }

            }
        }

    }

    /**
     * Undoes startLocationService when it has run. The NOT_AVAILABLE call is skipped when the
     * session reports no logged-in user, but the state is still set to STATE_KHONG_NHAN_CUOC and
     * the timer is stopped.
     */
    private void stopLocationService() {
        if (mAlreadyStartedService) {
            if (SessionManagerUser.getInstance().isLoggedIn()) {
                Log.d("test_socket", "Driver NOT AVAILABLE");
                mainPresenter.availableBooking(AppConstants.TYPE_NOT_AVAILABLE);

            }

            SessionManagerState.getInstance().createStateSession(AppConstants.STATE_KHONG_NHAN_CUOC);
            if (timer != null) {
                if (handler != null && update != null) {
                    // removeCallbacks drops a tick already posted to the main thread but not yet
                    // run, and timer.cancel stops future posts; nulling timer lets a later start
                    // create a new one.
                    handler.removeCallbacks(update);
                }
                Log.d("test_socket", "TIMER cancel");
                timer.cancel();
                timer = null;
            }
            mAlreadyStartedService = false;
        }
    }


    @Override
    public void onClick(View view) {

    }


    @Override
    public void onDestroy() {
        // Dismissing the dialog here keeps its window from outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mSocket != null) {
            // off uses the stored listener instance, so only this screen's booking handler is
            // removed from the shared socket.
            mSocket.off(AppConstants.EVENT_ON_RECEIVE_BOOKING, receiveBooking);
            mSocket.disconnect();
        }
        // Clearing the static flag makes the next MainActivity check location readiness again in
        // onResume.
        AppConstants.IS_LOCATION_READY = false;
        stopLocationService();
        EventBus.getDefault().unregister(this);
        // Cleared only when it still points here, so an instance created later keeps its
        // reference.
        if (mainActivity == this) mainActivity = null;
        super.onDestroy();
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Turning on needs both a network and IS_LOCATION_READY. If location is not ready, the
        // switch unchecks itself and tries to obtain a location so a later attempt can succeed.
        if (isChecked) {
            if (isNetworkConnect()) {
                if (AppConstants.IS_LOCATION_READY) {
                    AppConstants.isOn = true;
                    tvState.setText(getResources().getString(R.string.on));
                    startLocationService();
                    tvState.setTextColor(getResources().getColor(R.color.light_blue_700));
                } else {
                    // Unchecking re-enters this method with false, which shows the off state.
                    // stopLocationService returns at once because the service never started.
                    compoundButton.setChecked(false);
                    currentLocation = LocationHelper.getInstance().getLocation(MainActivity.this);
                    if (AppConstants.IS_LOCATION_READY) {
                        if (currentLocation != null) {
                            cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLocation, 17);
                            if (mSupportMapFragment != null) {
                                mSupportMapFragment.getMapAsync(MainActivity.this);
                            }
                        } else {
                            if (!LocationHelper.getInstance().checkEnableGPS(MainActivity.this)
                                    || !LocationHelper.getInstance().verifyPermission(MainActivity.this)
                                    || !LocationHelper.getInstance().isGooglePlayServicesAvailable(MainActivity.this)) {
                                return;
                            }
                            if (mSupportMapFragment != null) {
                                mSupportMapFragment.getMapAsync(MainActivity.this);
                            }
                        }

                    }
                }
            } else {
                // Without a network, an error is shown and the switch is unchecked, which runs the
                // off branch below.
                networkConnectError();
                scConnect.setChecked(false);
            }


        } else {
            // isOn is a static flag that other code can read to see whether the driver is on.
            AppConstants.isOn = false;
            tvState.setText(getResources().getString(R.string.off));
            tvState.setTextColor(getResources().getColor(R.color.grey_200));
            stopLocationService();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from ReceiveActivity under RECEIVE_BOOKING are handled; other request codes
        // reach only super.
        if (requestCode == AppConstants.RECEIVE_BOOKING) {
            if (resultCode == RESULT_OK) {
                //TODO chấp nhận đơn, emit lên socket ----> vào chuyến đi
                if (bookingModel != null) {
                    // Built from the booking kept by the socket listener; with no stored booking
                    // nothing is sent.
                    ReceiveBookingModel receiveBookingModel = new ReceiveBookingModel(bookingModel.getId(),
                            SessionManagerUser.getInstance().getUserId(), AppConstants.KEY_ACCEPT_BOOKING);
                    Gson gson = new Gson();
                    // Final so the deferred connect listener can capture it; the JSON is fixed at
                    // result time.
                    final String jsonReceiveBooking = gson.toJson(receiveBookingModel);
                    if (mSocket != null) {
                        if (mSocket.connected()) {
                            Log.d("test_socket", "Received Booking");
                            customerId = bookingModel.getCustomer().getId();
                            mSocket.emit(AppConstants.EVENT_EMIT_RECEIVE_BOOKING, jsonReceiveBooking);
                            // The stored ids and the STATE_DANG_DON_KHACH state make the location
                            // ticks send booking locations, and they let initPresenter reopen the
                            // trip on a later start.
                            SessionManagerState.getInstance().updateIdBooking(bookingModel.getId());
                            SessionManagerState.getInstance().updateIdCustomer(bookingModel.getCustomer().getId());
                            SessionManagerState.getInstance().createStateSession(AppConstants.STATE_DANG_DON_KHACH);
                            SessionManagerState.getInstance().updateAction(AppConstants.STATE_DANG_DON_KHACH);
                            startActivity(new Intent(MainActivity.this,ActionActivity.class));
                            bookingModel = null;
                        } else {
                            // While disconnected, the accept is sent from the next EVENT_CONNECT
                            // callback only. Nothing here calls connect(); the location tick does
                            // that.
                            mSocket.once(Socket.EVENT_CONNECT, new Emitter.Listener() {
                                @Override
                                public void call(Object... objects) {
                                    Log.d("test_socket", "Socket connected");
                                    try {
                                        // The ids saved here are read from bookingModel when the
                                        // socket connects, while the emitted JSON was built when
                                        // the result arrived.
                                        if (bookingModel != null) {
                                            customerId = bookingModel.getCustomer().getId();
                                            mSocket.emit(AppConstants.EVENT_EMIT_RECEIVE_BOOKING, jsonReceiveBooking);
                                            SessionManagerState.getInstance().updateIdBooking(bookingModel.getId());
                                            SessionManagerState.getInstance().updateIdCustomer(bookingModel.getCustomer().getId());
                                            SessionManagerState.getInstance().createStateSession(AppConstants.STATE_DANG_DON_KHACH);
                                            SessionManagerState.getInstance().updateAction(AppConstants.STATE_DANG_DON_KHACH);
                                            startActivity(new Intent(MainActivity.this,ActionActivity.class));
                                            bookingModel = null;
                                        }
                                    } catch (Exception e) {

                                    }

                                }
                            });
                        }
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Unchecking the switch runs onCheckedChanged(false), so a deny also makes the
                // driver unavailable and stops the ticks.
                scConnect.setChecked(false);
                if (bookingModel != null) {
                    ReceiveBookingModel receiveBookingModel = new ReceiveBookingModel(bookingModel.getId(),
                            SessionManagerUser.getInstance().getUserId(), AppConstants.KEY_DENY_BOOKING);
                    Gson gson = new Gson();
                    final String jsonReceiveBooking = gson.toJson(receiveBookingModel);
                    if (mSocket != null) {
                        if (mSocket.connected()) {
                            Log.d("test_socket", "Deny Booking");
                            // A deny emits KEY_DENY_BOOKING and, unlike an accept, leaves the
                            // stored session ids and state unchanged.
                            mSocket.emit(AppConstants.EVENT_EMIT_RECEIVE_BOOKING, jsonReceiveBooking);
                            bookingModel = null;

                        } else {
                            // The deny is sent from the next connect event only, as on the accept
                            // path.
                            mSocket.once(Socket.EVENT_CONNECT, new Emitter.Listener() {
                                @Override
                                public void call(Object... objects) {
                                    Log.d("test_socket", "connected");
                                    if (bookingModel != null) {
                                        mSocket.emit(AppConstants.EVENT_EMIT_RECEIVE_BOOKING, jsonReceiveBooking);
                                        bookingModel = null;
                                    }

                                }
                            });
                        }
                    }
                }
            }

        }
    }

    @Override
    public void availableBookingSuccess() {
        // Success only logs; the switch already shows the on state.
        Log.d("test_socket", "Driver API AVAILABLE SUCCESS");
    }

    @Override
    public void availableBookingFail() {
        try {
            Log.d("test_socket", "Driver AVAILABLE FAIL");
            // Unchecking runs onCheckedChanged(false), which stops the timer and resets the state;
            // any exception from it is ignored.
            scConnect.setChecked(false);
        } catch (Exception e) {

        }

    }

    @Override
    public void logoutSuccess() {
        // Session and socket singleton are cleared before the login screen opens. finish then
        // reaches onDestroy, which disconnects the socket still held in mSocket.
        SessionManagerUser.getInstance().logoutUser();
        SocketSingleton.clearSocket();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void logoutFail() {

    }

    @Override
    public void getBookingSuccess(BookingModel booking) {
        // Posted sticky so ActionActivity can read the booking once it starts.
        EventBus.getDefault().postSticky(booking);
        startActivity(new Intent(this,ActionActivity.class));
    }

    @Override
    public void getBookingFail() {

    }

    @Override
    public void getProfileSuccess(UserModel user) {
        // Only updates the stored profile; the drawer header is not refreshed here.
        SessionManagerUser.getInstance().updateProfile(user);
    }

    @Override
    public void getProfileFail() {

    }

    @Override
    public void getConfigSuccess(ConfigModel configModel) {
        // This post reaches onEventConfig right away and stays sticky for later subscribers.
        EventBus.getDefault().postSticky(configModel);
    }

    @Override
    public void getConfigFail() {

    }

    /**
     * Sizes the dialog to the full display width and height, or leaves both at 0 if no
     * WindowManager is returned. Tapping the image opens WebViewActivity without dismissing the
     * dialog, while the close icon and the surrounding layout both dismiss it.
     */
    private void createDialogNotification(String url) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = 0;
        int height = 0;
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();
        }
        dialog = new Dialog(this, R.style.MyDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_notification, null);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        dialog.setContentView(dialogView);
        View dialogLayout = dialog.findViewById(R.id.layout_dialog);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.ivNotification);
        ImageView close = (ImageView) dialog.findViewById(R.id.ivClose);

        // Glide loads the config image from the given URL into the dialog's image view.
        Glide.with(this).load(url).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //TODO Chuyển hướng
                startActivity(new Intent(MainActivity.this, WebViewActivity.class));
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void playNotificationSound() {
        try {
            // Builds an android.resource URI for the raw notification_receive resource of this
            // package and plays it as a ringtone.
            Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"+ getPackageName() + "/raw/notification_receive");
            Ringtone r = RingtoneManager.getRingtone(this, alarmSound);
            r.play();

            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 1000 ms: with VibrationEffect from Android O onward, with the older
            // duration overload before that.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (vibrator != null) {
                    vibrator.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE));
                }
            } else {
                if (vibrator != null) {
                    vibrator.vibrate(1000);
                }
            }
        } catch (Exception e) {
            // Any failure here is caught and ignored, so it cannot escape into the socket
            // listener, which catches only JSONException.
            e.getMessage();
        }
    }
}

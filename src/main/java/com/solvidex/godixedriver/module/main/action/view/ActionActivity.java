/*
 * Runs the driver's screen for an active booking. It takes the booking and config from sticky
 * EventBus events and fills the customer, fare and payment fields. It picks source or destination
 * coordinates from the saved session state or from the config's last booking, and marks that point
 * on the map. The action button first asks the presenter to record the pick-up and afterwards
 * hands the booking to PaymentActivity, while the cancel row lets the driver choose a reason. The
 * shared socket gates both actions, carries arrival and cancel notices to the customer, and
 * reports a customer cancel, which clears the session's booking data and closes the screen.
 */
package com.solvidex.godixedriver.module.main.action.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.ActionSocketModel;
import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.data.models.CancelBookingSocketModel;
import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.data.prefs.SessionManagerLanguage;
import com.solvidex.godixedriver.data.prefs.SessionManagerState;
import com.solvidex.godixedriver.data.prefs.SessionManagerUser;
import com.solvidex.godixedriver.module.base.AppConstants;
import com.solvidex.godixedriver.module.base.BaseActivity;
import com.solvidex.godixedriver.module.main.action.ActionGeneral;
import com.solvidex.godixedriver.module.main.action.presenter.ActionPresenterImpl;
import com.solvidex.godixedriver.module.main.payment.view.PaymentActivity;
import com.solvidex.godixedriver.utils.component.MySupportMapFragment;
import com.solvidex.godixedriver.utils.component.SocketSingleton;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActionActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, ActionGeneral.ActionView {
    private GoogleMap mMap;
    /**
     * Target of the map marker and of the navigation intent; set in setDataUI and
     * pickUpCustomerSuccess, and null until a branch there picks a point.
     */
    private Double latitude, longitude;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvNameCustomer)
    TextView tvNameCustomer;
    @BindView(R.id.tvTypeCash)
    TextView tvTypeCash;
    @BindView(R.id.ivDirect)
    ImageView ivDirect;

    private MySupportMapFragment mSupportMapFragment;
    @BindView(R.id.llCall)
    LinearLayout llCall;
    @BindView(R.id.llChat)
    LinearLayout llChat;
    @BindView(R.id.llCancel)
    LinearLayout llCancel;
    @BindView(R.id.llDirect)
    LinearLayout llDirect;
    @BindView(R.id.llAction)
    LinearLayout llAction;
    /**
     * False while the driver is heading to the pick-up point and true once the customer is aboard;
     * decides whether the action button calls the pick-up API or opens payment.
     */
    private Boolean isPickUp = false;
    private BookingModel bookingModel;
    private ConfigModel configModel;
    private ActionGeneral.ActionPresenter actionPresenter;
    /**
     * Filled in setControl from the config's cancel reasons and kept in step with reasonIdList.
     */
    private ArrayList<String> reasonList = new ArrayList<>();
    private ArrayList<Integer> reasonIdList = new ArrayList<>();
    /**
     * Arrays handed to the reason dialog as item labels and item view ids.
     */
    private String[] reasonStringList;
    private int[] reasonIdIntList;
    /**
     * Passed to the reason dialog as its preselected index, then set to the chosen row's index.
     */
    private Integer selectedReasonIndex = 0;
    private Socket mSocket;
    private CameraUpdate cameraUpdate;
    private Emitter.Listener customerCancelBooking;
    /**
     * Set by the disconnect listener, so the next connect refetches config and a cancel missed
     * while offline is still caught.
     */
    private Boolean isDisconnect = false;
    /**
     * Intent extra: true means setDataUI reads the booking stage from the config's last booking,
     * and no config is fetched on start.
     */
    private Boolean fromConfig = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromConfig = getIntent().getBooleanExtra("fromConfig", false);
        // Registering delivers any sticky BookingModel and ConfigModel already posted, which fills
        // the fields through onEvent and onEventConfig.
        EventBus.getDefault().register(this);
        // The socket is shared app-wide, so the listeners added in listenerSocket are taken off
        // again in onDestroy.
        mSocket = SocketSingleton.getInstance().getSocket();
        setContentView(R.layout.activity_action);
        // Exposes this instance through a static field until onDestroy.
        AppConstants.actionActivity = this;
    }

    /**
     * Sticky, so a booking posted before this screen existed still arrives; a later post replaces
     * the field but does not refresh the views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BookingModel bookingModel) {
        this.bookingModel = bookingModel;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventConfig(ConfigModel configModel) {
        this.configModel = configModel;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // off(event) removes every listener for that event on the shared socket, including any
        // registered elsewhere.
        mSocket.off(Socket.EVENT_CONNECT);
        mSocket.off(Socket.EVENT_DISCONNECT);
        mSocket.off(AppConstants.EVENT_ON_CUSTOMER_CANCEL_BOOKING);
        // Clears the static field only if it still points at this instance, so a newer
        // ActionActivity is not unset.
        if (AppConstants.actionActivity == this) AppConstants.actionActivity = null;
        super.onDestroy();
    }

    @Override
    protected void setControl() {
        // Without a booking no fields are filled and no coordinates are set, so the map gets no
        // marker.
        if (bookingModel != null) {
            setDataUI(bookingModel);
        }

        mSupportMapFragment = (MySupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mSupportMapFragment != null) {
            // The callback is delivered asynchronously, so onMapReady runs after setDataUI has
            // chosen the coordinates.
            mSupportMapFragment.getMapAsync(this);
        }
        mSupportMapFragment.setListener(new MySupportMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {

            }
        });

        // Names and ids are collected in parallel, so row i of the reason dialog maps to
        // reasonIdIntList[i]. Without config, both arrays are empty.
        if (configModel != null) {
            for (int i = 0; i < configModel.getBookingCancelReason().size(); i++) {
                reasonList.add(configModel.getBookingCancelReason().get(i).getName());
                reasonIdList.add(configModel.getBookingCancelReason().get(i).getId());
            }
        }
        reasonStringList = new String[reasonList.size()];
        reasonStringList = reasonList.toArray(reasonStringList);
        reasonIdIntList = buildIntArray(reasonIdList);

        // Listeners are attached each time setControl runs; onDestroy removes them by event name.
        listenerSocket();
    }

    /**
     * Unboxes each id in list order, so index i matches reasonStringList[i]; a null id would throw
     * NullPointerException during unboxing.
     */
    private int[] buildIntArray(ArrayList<Integer> reasonIdList) {
        int[] values = new int[reasonIdList.size()];
        int i = 0;
        for (int n : reasonIdList) {
            values[i++] = n;
        }
        return values;
    }

    private void setDataUI(BookingModel bookingModel) {
        tvNameCustomer.setText(bookingModel.getCustomer().getName());
        tvType.setText(SessionManagerUser.getInstance().getUserTypeCar());
        // German grouping uses dots, so a fare of 150000 shows as "VND 150.000".
        tvMoney.setText(String.format("%s %s", "VND",
                NumberFormat.getNumberInstance(Locale.GERMANY).format(bookingModel.getFare())));

        // The payment name follows the saved language: the vi name for "vi" and the en name for
        // any other value.
        if (SessionManagerLanguage.getInstance().getLanguage().equals("vi")) {
            tvTypeCash.setText(bookingModel.getPaymentMethod().getName_vi());
        } else {
            tvTypeCash.setText(bookingModel.getPaymentMethod().getName_en());
        }

        // Falls back to the generic name when the localized one is empty or null, since
        // setText(null) leaves the view empty.
        if (tvTypeCash.getText().toString().isEmpty() && bookingModel.getPaymentMethod().getName() != null) {
            tvTypeCash.setText(bookingModel.getPaymentMethod().getName());
        }

        // A non-empty saved action takes precedence over the saved state. In either case
        // STATE_DANG_DON_KHACH targets the pick-up source and STATE_DANG_CHO_KHACH the
        // destination, and any other value leaves isPickUp false and the coordinates null.
        if (fromConfig == false) {
            if (SessionManagerState.getInstance().getAction().isEmpty() == true) {
                if (SessionManagerState.getInstance().getState().equals(AppConstants.STATE_DANG_DON_KHACH)) {
                    isPickUp = false;
                    tvState.setText(getResources().getString(R.string.don_khach));
                    tvAction.setText(getResources().getString(R.string.don_khach));
                    tvSource.setText(bookingModel.getSource());
                    latitude = bookingModel.getSourceLat();
                    longitude = bookingModel.getSourceLng();
                } else if (SessionManagerState.getInstance().getState().equals(AppConstants.STATE_DANG_CHO_KHACH)) {
                    isPickUp = true;
                    tvState.setText(getResources().getString(R.string.khach_xuong_xe));
                    tvAction.setText(getResources().getString(R.string.khach_xuong_xe));
                    tvSource.setText(bookingModel.getDestination());
                    latitude = bookingModel.getDestinationLat();
                    longitude = bookingModel.getDestinationLng();
                }
            } else {
                if (SessionManagerState.getInstance().getAction().equals(AppConstants.STATE_DANG_DON_KHACH)) {
                    isPickUp = false;
                    tvState.setText(getResources().getString(R.string.don_khach));
                    tvAction.setText(getResources().getString(R.string.don_khach));
                    tvSource.setText(bookingModel.getSource());
                    latitude = bookingModel.getSourceLat();
                    longitude = bookingModel.getSourceLng();
                } else if (SessionManagerState.getInstance().getAction().equals(AppConstants.STATE_DANG_CHO_KHACH)) {
                    isPickUp = true;
                    tvState.setText(getResources().getString(R.string.khach_xuong_xe));
                    tvAction.setText(getResources().getString(R.string.khach_xuong_xe));
                    tvSource.setText(bookingModel.getDestination());
                    latitude = bookingModel.getDestinationLat();
                    longitude = bookingModel.getDestinationLng();
                }
            }
        } else {
            // With fromConfig, the stage comes from the server's last booking:
            // BOOKING_STATUS_RUNNING means the customer is aboard, and BOOKING_STATUS_PROCESSING
            // means the driver is still going to the source. Texts and coordinates then come from
            // the last booking, not from bookingModel.
            if (configModel != null && configModel.getLast_booking() != null) {
                if (configModel.getLast_booking().getStatus().equals(AppConstants.BOOKING_STATUS_RUNNING)) {
                    isPickUp = true;
                    tvState.setText(getResources().getString(R.string.khach_xuong_xe));
                    tvAction.setText(getResources().getString(R.string.khach_xuong_xe));
                    tvSource.setText(configModel.getLast_booking().getDestination());
                    latitude = configModel.getLast_booking().getDestinationLat();
                    longitude = configModel.getLast_booking().getDestinationLng();
                } else if (configModel.getLast_booking().getStatus().equals(AppConstants.BOOKING_STATUS_PROCESSING)) {
                    isPickUp = false;
                    tvState.setText(getResources().getString(R.string.don_khach));
                    tvAction.setText(getResources().getString(R.string.don_khach));
                    tvSource.setText(configModel.getLast_booking().getSource());
                    latitude = configModel.getLast_booking().getSourceLat();
                    longitude = configModel.getLast_booking().getSourceLng();
                }
            }
        }
    }

    @Override
    protected void setEvent() {
        llCall.setOnClickListener(this);
        llChat.setOnClickListener(this);
        llCancel.setOnClickListener(this);
        tvAction.setOnClickListener(this);
        llDirect.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        actionPresenter = new ActionPresenterImpl(this);
        // When the config came with the intent it is not fetched again; otherwise the reply is
        // checked for a cancelled last booking.
        if (fromConfig == false) {
            actionPresenter.getConfig();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCall:
                // ACTION_DIAL opens the dialer with the customer's number filled in but does not
                // place the call itself.
                String phone = "tel:" + bookingModel.getCustomer().getPhone();
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
                startActivity(callIntent);
                break;
            case R.id.llChat:
                String phoneNo = bookingModel.getCustomer().getPhone();
                // An sms URI with ACTION_VIEW opens a messaging app addressed to the customer's
                // number.
                Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNo, null));
                startActivity(smsIntent);
                break;
            case R.id.llCancel:
                // Cancelling needs a connected socket because a successful cancel emits a notice
                // to the customer.
                if (mSocket.connected()) {
                    new MaterialDialog.Builder(this).title(R.string.choose_reason).items(reasonStringList)
                            .itemsIds(reasonIdIntList)
                            .itemsCallbackSingleChoice(selectedReasonIndex,
                                    new MaterialDialog.ListCallbackSingleChoice() {
                                        @Override
                                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                            selectedReasonIndex = which;
                                            // itemsIds gave each row view the id
                                            // reasonIdIntList[which], so view.getId() is the
                                            // chosen reason's id, not a layout id. Returning true
                                            // lets the choice be marked as selected.
                                            actionPresenter.cancelBooking(bookingModel.getId(), view.getId());
                                            return true;
                                        }
                                    }).show();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.socket_disconnect), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tvAction:
                // Before pick-up the API call comes first; the view switches to the destination
                // only in pickUpCustomerSuccess.
                if (isPickUp == false) {
                    if (mSocket.connected()) {
                        actionPresenter.pickUpCustomer(bookingModel.getId());
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.socket_disconnect), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Posted sticky so the booking stays available to subscribers that register
                    // after this call.
                    EventBus.getDefault().postSticky(bookingModel);
                    startActivity(new Intent(ActionActivity.this, PaymentActivity.class));
                }
                break;
            case R.id.llDirect:
                try {
                    // Builds a navigation URI from the chosen point, such as
                    // "google.navigation:q=10.77,106.7". The package is pinned to Google Maps, and
                    // any exception from starting the intent, for example when that app is absent,
                    // is ignored.
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } catch (Exception ex) {
                }
                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Uses the coordinates chosen in setDataUI; without them (no booking, or a state that
        // neither branch takes) no marker is set. Zoom 17 is street level.
        if (latitude != null && longitude != null) {
            LatLng latLng = new LatLng(latitude, longitude);
            mMap.addMarker(new MarkerOptions().position(latLng).title("").icon(BitmapDescriptorFactory
                    .defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17);
            mMap.moveCamera(cameraUpdate);
        }

        // The my-location layer needs one of the location permissions; without either, the method
        // returns and only the marker shows.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);
    }

    @Override
    public void pickUpCustomerSuccess(BookingModel bookingModel) {
        // The server has already recorded the pick-up, but the local switch below happens only
        // with a connected socket; otherwise only a toast is shown.
        if (mSocket != null) {
            if (mSocket.connected()) {
                // Saving both state and action as STATE_DANG_CHO_KHACH makes a later setDataUI
                // take the destination branch.
                SessionManagerState.getInstance().createStateSession(AppConstants.STATE_DANG_CHO_KHACH);
                SessionManagerState.getInstance().updateAction(AppConstants.STATE_DANG_CHO_KHACH);
                isPickUp = true;
                this.bookingModel = bookingModel;
                tvState.setText(getResources().getString(R.string.khach_xuong_xe));
                tvSource.setText(bookingModel.getDestination());
                latitude = bookingModel.getDestinationLat();
                longitude = bookingModel.getDestinationLng();
                // The destination coordinates must be non-null here, because LatLng takes
                // primitive doubles.
                LatLng latLng = new LatLng(latitude, longitude);
                mMap.addMarker(new MarkerOptions().position(latLng).title(""));
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17);
                mMap.moveCamera(cameraUpdate);
                tvAction.setText(getResources().getString(R.string.khach_xuong_xe));
                llCancel.setVisibility(View.GONE);
                // With the cancel row gone, the row's weight sum is set to 2.0 for the items still
                // shown.
                llAction.setWeightSum(2.0f);
                // The arrival notice carries the customer id and the booking id, serialized by
                // Gson and emitted as a JSON string.
                ActionSocketModel actionSocketModel = new ActionSocketModel(this.bookingModel.getCustomer().getId(), this.bookingModel.getId());
                Gson gson = new Gson();
                String json = gson.toJson(actionSocketModel);
                Log.d("test_socket", "emitPickUpUser: " + json);
                mSocket.emit(AppConstants.EVENT_EMIT_DRIVER_ARRIVAL, json);
            } else {
                Toast.makeText(this, getResources().getString(R.string.socket_disconnect), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void pickUpCustomerFail() {

    }

    @Override
    public void cancelBookingSuccess(BookingModel bookingModel) {
        if (mSocket != null) {
            if (mSocket.connected()) {
                // Sets the shared static cancel flag and moves the session to
                // STATE_KHONG_NHAN_CUOC before notifying the customer over the socket.
                AppConstants.isCancel = true;
                SessionManagerState.getInstance().createStateSession(AppConstants.STATE_KHONG_NHAN_CUOC);
                CancelBookingSocketModel cancelBookingSocketModel = new CancelBookingSocketModel(bookingModel.getCustomer().getId());
                Gson gson = new Gson();
                String json = gson.toJson(cancelBookingSocketModel);
                mSocket.emit(AppConstants.EVENT_EMIT_CANCEL_BOOKING, json);
                // Clearing the action and zeroing the booking and customer ids leaves no active
                // booking in the session before the screen closes.
                SessionManagerState.getInstance().clearAction();
                SessionManagerState.getInstance().updateIdBooking(0);
                SessionManagerState.getInstance().updateIdCustomer(0);
                finish();
            } else {
                Toast.makeText(this, getResources().getString(R.string.socket_disconnect), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void cancelBookingFail() {
    }

    @Override
    public void availableBookingSuccess() {

    }

    @Override
    public void getConfigSuccess(ConfigModel configModel) {
        // Only a last booking with BOOKING_STATUS_CANCEL matters here, and the fetched config is
        // not stored. The dialog cannot be cancelled, so the driver must acknowledge it before the
        // session is cleared and the screen closes. Exceptions from showing it are ignored.
        if (configModel.getLast_booking() != null && configModel.getLast_booking().getStatus().equals(AppConstants.BOOKING_STATUS_CANCEL)) {
            try {
                new MaterialDialog.Builder(this)
                        .title(R.string.notification)
                        .content(R.string.content_customer_cancel_booking)
                        .positiveText(R.string.language_ok)
                        .cancelable(false)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                SessionManagerState.getInstance().clearAction();
                                SessionManagerState.getInstance().updateIdBooking(0);
                                SessionManagerState.getInstance().updateIdCustomer(0);
                                finish();
                            }
                        }).show();
            } catch (Exception ex) {
            }
        }
    }

    private void listenerSocket() {
        // Socket.IO calls listeners on its own thread, so the handler moves to the UI thread
        // before building the dialog.
        customerCancelBooking = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Uses the same dialog and cleanup as getConfigSuccess, so a cancel
                            // pushed live and a cancel found after a reconnect end the same way.
                            new MaterialDialog.Builder(ActionActivity.this)
                                    .title(R.string.notification)
                                    .content(R.string.content_customer_cancel_booking)
                                    .positiveText(R.string.language_ok)
                                    .cancelable(false)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            SessionManagerState.getInstance().clearAction();
                                            SessionManagerState.getInstance().updateIdBooking(0);
                                            SessionManagerState.getInstance().updateIdCustomer(0);
                                            finish();
                                        }
                                    }).show();
                        } catch (Exception ex) {
                        }
                    }
                });
            }
        };

        // A connect refetches config only after this screen has seen a disconnect, so the first
        // connect does not send a request.
        mSocket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                try {
                    Log.d("test_socket", "Socket Action CONNECT");

                    // isDisconnect is a Boolean, and the null check guards its unboxing.
                    if (isDisconnect != null && isDisconnect == true) {
                        actionPresenter.getConfig();
                        isDisconnect = false;
                    }
                } catch (Exception ex) {

                }
            }
        }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                Log.d("test_socket", "Socket Action DISCONNECT");
                try {
                    // Only records the drop; the follow-up is handled by the connect listener.
                    isDisconnect = true;
                } catch (Exception ex) {
                }
            }
        });

        if (mSocket != null) {
            mSocket.on(AppConstants.EVENT_ON_CUSTOMER_CANCEL_BOOKING, customerCancelBooking);
        }
    }

    /**
     * Left empty and without a call to super, so the back button does not leave this screen; it
     * closes through the finish calls after a cancel.
     */
    @Override
    public void onBackPressed() {

    }

}

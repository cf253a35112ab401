/*
 * Shows a booking's customer, payment method, fare, surcharge and total so the driver can confirm
 * it, then ends the trip. The booking arrives as a sticky EventBus event. setControl fills the
 * views only if the booking has arrived by then. The action view asks the presenter to drop the
 * customer off, but only while the shared socket is connected. On success the activity emits
 * finish and availability events, resets the session state, and closes itself along with any
 * action and payment activities held in AppConstants.
 */
package com.solvidex.godixedriver.module.main.confirm.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.ActionSocketModel;
import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.data.prefs.SessionManagerState;
import com.solvidex.godixedriver.module.base.AppConstants;
import com.solvidex.godixedriver.module.base.BaseActivity;
import com.solvidex.godixedriver.module.main.confirm.ConfirmGeneral;
import com.solvidex.godixedriver.module.main.confirm.presenter.ConfirmPresenterImpl;
import com.solvidex.godixedriver.utils.component.SocketSingleton;

import io.socket.client.Socket;

import java.text.NumberFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmActivity extends BaseActivity implements View.OnClickListener, ConfirmGeneral.ConfirmView {

    @BindView(R.id.tvNameCustomer)
    TextView tvNameCustomer;
    @BindView(R.id.tvTypeCash)
    TextView tvTypeCash;
    @BindView(R.id.tvFare)
    TextView tvFare;
    @BindView(R.id.tvSurcharge)
    TextView tvSurcharge;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    private ConfirmGeneral.ConfirmPresenter confirmPresenter;
    /**
     * Starts at 0 so that the total equals the fare when the booking carries no surcharge.
     */
    private Integer surcharge = 0;
    private Socket mSocket;
    private BookingModel bookingModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering delivers any BookingModel that was posted sticky earlier to onEvent on the
        // main thread.
        EventBus.getDefault().register(this);
        mSocket = SocketSingleton.getInstance().getSocket();
        setContentView(R.layout.activity_confirm);
    }

    /**
     * Because the event is sticky, the last posted booking is still delivered even if it was
     * posted before this activity registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BookingModel model) {
        this.bookingModel = model;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void setControl() {
        // If no booking has arrived, the views keep their layout text.
        if (bookingModel != null) {
            setDataUI(bookingModel);
        }
    }

    private void setDataUI(BookingModel model) {
        tvNameCustomer.setText(model.getCustomer().getName());
        // The German number format groups thousands with dots, so a fare of 25000 shows as 25.000.
        tvFare.setText(NumberFormat.getNumberInstance(Locale.GERMANY).format(model.getFare()));
        tvTypeCash.setText(model.getPaymentMethod().getName());
        if (model.getSurcharge() != null) {
            surcharge = model.getSurcharge();
            tvSurcharge.setText(NumberFormat.getNumberInstance(Locale.GERMANY).format(model.getSurcharge()));
        }
        // Example: a fare of 25000 with a surcharge of 5000 shows 30.000. With no surcharge the
        // field stays 0 and the total shows 25.000.
        tvTotalPrice.setText(NumberFormat.getNumberInstance(Locale.GERMANY).format(model.getFare() + surcharge));
    }

    @Override
    protected void setEvent() {
        tvCancel.setOnClickListener(this);
        tvAction.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        confirmPresenter = new ConfirmPresenterImpl(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvAction:
                // This is checked before calling the presenter because getOffCustomerSuccess also
                // needs the socket connected to emit its events. When disconnected, only a toast
                // is shown.
                if (mSocket.connected()) {
                    confirmPresenter.getOffCustomer(bookingModel.getId(), bookingModel.getSurcharge());
                } else {
                    Toast.makeText(this, getResources().getString(R.string.socket_disconnect), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The presenter calls this after the drop-off succeeds. If the socket is null, nothing
     * happens. If the socket disconnected after the click, a toast is shown and the session is
     * left unchanged.
     */
    @Override
    public void getOffCustomerSuccess(BookingModel model) {
        if (mSocket != null) {
            if (mSocket.connected()) {
                ActionSocketModel actionSocketModel = new ActionSocketModel(model.getCustomer().getId(), model.getId());
                String data = new Gson().toJson(actionSocketModel);
                Log.d("test_socket", "emitGetOffUser: " + data);
                // The finish-booking event carries the customer and booking ids as JSON. It is
                // followed by an availability event with no payload.
                mSocket.emit(AppConstants.EVENT_EMIT_FINISH_BOOKING, data);
                mSocket.emit(AppConstants.EVENT_EMIT_IS_AVAILABLE);
                // Sets the stored state to STATE_CHO_NHAN_CUOC and zeroes the stored booking and
                // customer ids.
                SessionManagerState.getInstance().createStateSession(AppConstants.STATE_CHO_NHAN_CUOC);
                SessionManagerState.getInstance().clearAction();
                SessionManagerState.getInstance().updateIdBooking(0);
                SessionManagerState.getInstance().updateIdCustomer(0);
                // Closes the earlier trip screens kept as static references, so they are not left
                // open behind this one.
                if (AppConstants.actionActivity != null)
                    AppConstants.actionActivity.finish();

                if (AppConstants.paymentActivity != null)
                    AppConstants.paymentActivity.finish();

                finish();
            } else {
                Toast.makeText(this, getResources().getString(R.string.socket_disconnect), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void getOffCustomerFail() {

    }
}

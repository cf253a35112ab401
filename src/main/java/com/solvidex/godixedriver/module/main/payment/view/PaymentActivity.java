/*
 * Shows a booking's customer, fare and payment method, lets the driver enter a surcharge, and
 * passes the updated booking on to the confirmation screen. The booking arrives as a sticky
 * EventBus event, and setControl fills the views only if one has been received. The surcharge
 * field is reformatted with German grouping dots while the driver types. On the action button the
 * dots are stripped again, the number is stored in the booking, and the same booking is re-posted
 * as sticky before ConfirmActivity starts.
 */
package com.solvidex.godixedriver.module.main.payment.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.module.base.AppConstants;
import com.solvidex.godixedriver.module.base.BaseActivity;
import com.solvidex.godixedriver.module.main.confirm.view.ConfirmActivity;

import java.text.NumberFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tvNameCustomer)
    TextView tvNameCustomer;

    @BindView(R.id.tvTypeCash)
    TextView tvTypeCash;

    @BindView(R.id.etFare)
    EditText etFare;

    @BindView(R.id.etSurcharge)
    EditText etSurcharge;

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.tvAction)
    TextView tvAction;


    private BookingModel bookingModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering on the main thread delivers an already posted sticky BookingModel to onEvent
        // during this call, so the field can be set before the layout exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_payment);
        // Keeps this instance reachable through AppConstants until onDestroy.
        AppConstants.paymentActivity = this ;
    }

    /**
     * Sticky delivery hands over the latest BookingModel even if it was posted before this
     * activity registered. Each later post replaces the field.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BookingModel event) {
        bookingModel = event;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the shared reference only while it still points to this instance, so a newer
        // instance that registered itself is left in place.
        if (AppConstants.paymentActivity == this) AppConstants.paymentActivity = null;
        super.onDestroy();
    }

    @Override
    protected void setControl() {
        if (bookingModel != null) {
            setDataUI(bookingModel);
        }
    }

    private void setDataUI(BookingModel bookingModel) {
        tvNameCustomer.setText(bookingModel.getCustomer().getName());
        // German grouping uses dots, so a fare of 150000 is shown as "150.000".
        etFare.setText(NumberFormat.getNumberInstance(Locale.GERMANY).format(bookingModel.getFare()));
        tvTypeCash.setText(bookingModel.getPaymentMethod().getName());
    }

    @Override
    protected void setEvent() {
        etSurcharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Removing the watcher first keeps the setText below from re-entering
                    // afterTextChanged in an endless loop.
                    etSurcharge.removeTextChangedListener(this);
                    String value = etSurcharge.getText().toString();
                    // Typing a digit after "12.345" gives "12.3456"; stripping the dots gives
                    // "123456", which is shown again as "123.456".
                    String cleanString = value.replace(".", "");

                    // Long.parseLong throws on an emptied field or on non-digit text, and the
                    // catch below then leaves the text unformatted.
                    etSurcharge.setText(NumberFormat.getNumberInstance(Locale.GERMANY).format(Long.parseLong(cleanString)));
                    // Reformatting changes the text length, so the cursor is moved back to the
                    // end.
                    etSurcharge.setSelection(etSurcharge.getText().toString().length());
                    etSurcharge.addTextChangedListener(this);
                } catch (Exception e) {
                    // Re-adds the watcher on the failure path too, so formatting resumes with the
                    // next edit.
                    etSurcharge.addTextChangedListener(this);
                }
            }
        });
        tvCancel.setOnClickListener(this);
        tvAction.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAction: {
                String surchargeText;
                // Removes the grouping dots, e.g. "12.345" becomes "12345". A blank field counts
                // as a surcharge of 0; one beyond the int range that the booking holds is refused.
                if (!etSurcharge.getText().toString().trim().replace(".", "").isEmpty()) {
                    surchargeText = etSurcharge.getText().toString().trim().replace(".", "");
                } else {
                    surchargeText = "0";
                }
                try {
                    bookingModel.setSurcharge(Integer.parseInt(surchargeText));
                } catch (NumberFormatException e) {
                    // The screen stays open, and the booking is neither re-posted nor passed on.
                    showDialogError(R.string.error_surcharge);
                    break;
                }
                // ConfirmActivity registers later, so the booking has to be sticky for it to
                // receive the surcharge.
                EventBus.getDefault().postSticky(bookingModel);
                startActivity(new Intent(this, ConfirmActivity.class));
                break;
            }
            case R.id.tvCancel: {
                // Closes without re-posting, so ConfirmActivity is not started from here.
                finish();
                break;
            }
        }
    }

}

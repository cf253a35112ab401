/*
 * Offers an incoming booking to the driver with a countdown. It shows the fare, car type,
 * localized payment method, pickup and destination. The booking and config arrive as sticky
 * EventBus events. setControl records the receiving state in the session, takes the countdown
 * length from the config, fills the views and starts a one-second timer. The activity ends with
 * RESULT_OK when the driver accepts, and with RESULT_CANCELED on a confirmed decline or when the
 * countdown runs out. onDestroy stops the timer and unregisters from the bus.
 */
package com.solvidex.godixedriver.module.main.receive.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.BookingModel;
import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.data.prefs.SessionManagerLanguage;
import com.solvidex.godixedriver.data.prefs.SessionManagerState;
import com.solvidex.godixedriver.data.prefs.SessionManagerUser;
import com.solvidex.godixedriver.module.base.AppConstants;
import com.solvidex.godixedriver.module.base.BaseActivity;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiveActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvMoney)
    TextView tvMoney;

    @BindView(R.id.tvType)
    TextView tvType;

    @BindView(R.id.tvSource)
    TextView tvSource;

    @BindView(R.id.tvDestination)
    TextView tvDestination;

    @BindView(R.id.rlAccept)
    RelativeLayout rlAccept;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvTypeCash)
    TextView tvTypeCash;

    @BindView(R.id.ivClose)
    ImageView ivClose;


    private BookingModel bookingModel;
    private ConfigModel configModel;

    private Timer timer;
    /**
     * Countdown length in seconds; it starts at the default constant and is replaced by the
     * config's time_waiting when that is set.
     */
    private Integer second = AppConstants.TIME_RECEIVE;

    private Handler handler;
    /**
     * Decrements the countdown and is posted to handler by the timer thread once per second.
     */
    private Runnable update;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering on the main thread delivers already posted sticky BookingModel and
        // ConfigModel events to their handlers during this call.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_receive);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BookingModel event) {
        bookingModel = event;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventConfig(ConfigModel event) {
        configModel = event;
    }



    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        // Removing the pending update and cancelling the timer stop further ticks from reaching
        // the destroyed activity.
        if (timer != null) {
            if (handler != null && update != null) {
                handler.removeCallbacks(update);
            }
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void setControl() {
        if (bookingModel != null) {
            // The receiving state is recorded only when a booking was delivered.
            SessionManagerState.getInstance().createStateSession(AppConstants.STATE_DANG_NHAN_CUOC);
            if (configModel.getTime_waiting() != null){
                // Parsed with Integer.parseInt, so the value must be decimal digits; "30" gives a
                // 30-second countdown.
                second = Integer.parseInt(configModel.getTime_waiting());
            }
            setDataReceive(bookingModel);
        }
    }

    private void setDataReceive(BookingModel bookingModel) {
        // A fare of 150000 is shown as "VND 150.000" using German grouping dots.
        tvMoney.setText(String.format("%s %s", "VND", NumberFormat.getNumberInstance(Locale.GERMANY).format(bookingModel.getFare())));
        tvType.setText(SessionManagerUser.getInstance().getUserTypeCar());
        // Only the language code "vi" picks the name_vi text; any other language shows name_en.
        if (SessionManagerLanguage.getInstance().getLanguage().equals("vi")){
            tvTypeCash.setText(bookingModel.getPaymentMethod().getName_vi());
        }else {
            tvTypeCash.setText(bookingModel.getPaymentMethod().getName_en());
        }
        tvSource.setText(bookingModel.getSource());
        tvDestination.setText(bookingModel.getDestination());
        // Shows the starting value before the first tick arrives one second later.
        tvTime.setText(String.valueOf(second));

        // new Handler() binds to the looper of the calling thread, so update runs on that thread
        // rather than on the timer thread.
        handler = new Handler();
        update = new Runnable() {
            public void run() {
                // With second = 30, the ticks at 1 s through 30 s show 29 down to 0, and the tick
                // at 31 s ends the screen.
                if (second > 0) {
                    second--;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                tvTime.setText(String.valueOf(second));
                            } catch (Exception ignored) {

                            }
                        }
                    });
                } else {
                    // A timeout reports the same result code as a declined offer.
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        };
        timer = new Timer();
        // Starts after a 1000 ms delay and repeats every 1000 ms; the timer thread only posts, and
        // it never touches views itself.
        timer.schedule(new TimerTask() {
            public void run() {
                handler.post(update);
            }
        }, 1000, 1000);
    }

    @Override
    protected void setEvent() {
        rlAccept.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlAccept: {
                // Accepting returns RESULT_OK to the activity that started this screen.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            }
            case R.id.ivClose: {
                // Declining needs confirmation; if the dialog is dismissed, the offer and the
                // countdown carry on.
                new MaterialDialog.Builder(this)
                        .title(R.string.notification)
                        .content(R.string.content_deny_receive_booking)
                        .positiveText(R.string.language_ok)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                setResult(Activity.RESULT_CANCELED);
                                finish();
                            }
                        }).show();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it opens the same decline confirmation as the
        // close icon.
        new MaterialDialog.Builder(this)
                .title(R.string.notification)
                .content(R.string.content_deny_receive_booking)
                .positiveText(R.string.language_ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }).show();
    }
}

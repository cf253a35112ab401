/*
 * Takes the config from a sticky EventBus event and fills the email and phone rows from it in
 * setControl. It builds mailto and tel intents from whatever text those rows show. It also
 * publishes itself in a static field while the screen exists.
 */
package com.solvidex.godixedriver.module.main.contact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.module.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Support email and phone from the config; tapping a row opens the mail app or the dialer.
 */
public class ContactActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Cleared in onDestroy only while it still refers to this activity, so an older instance
     * finishing does not wipe a newer one.
     */
    @SuppressLint("StaticFieldLeak")
    public static ContactActivity contactActivity;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvMail)
    TextView tvMail;

    @BindView(R.id.rlMail)
    RelativeLayout rlMail;

    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.rlPhone)
    RelativeLayout rlPhone;

    /**
     * Stays null when no sticky ConfigModel has been posted, and then both rows keep their layout
     * text.
     */
    private ConfigModel configModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so the sticky ConfigModel is there when setControl runs.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_contact);
        contactActivity = this;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventConfig(ConfigModel event) {
        // A sticky event posted while the screen is open updates this field but not the text
        // views, which setControl fills only once.
        configModel = event;
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from holding on to this activity.
        EventBus.getDefault().unregister(this);
        if (contactActivity == this) contactActivity = null;
        super.onDestroy();
    }

    @Override
    protected void setControl() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvTitle.setText(getResources().getString(R.string.contact));
        if (configModel != null) {
            tvMail.setText(configModel.getEmailSupport());
            tvPhone.setText(configModel.getPhone_support());
        }
    }

    @Override
    protected void setEvent() {
        rlMail.setOnClickListener(this);
        rlPhone.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlMail:
                // The address comes from the view's text, so without a config the intent uses
                // whatever text the layout gave the row.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + tvMail.getText().toString())));
                break;
            case R.id.rlPhone:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText().toString())));
                break;
        }
    }
}

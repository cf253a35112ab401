/*
 * Shows the wallet balance from the session store as soon as the views are bound. It then asks
 * WalletPresenterImpl for the profile and, on success, stores that profile and redraws the
 * balance. Amounts get a VND prefix and German digit grouping, and a static field exposes the open
 * instance.
 */
package com.solvidex.godixedriver.module.main.wallet.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.UserModel;
import com.solvidex.godixedriver.data.prefs.SessionManagerUser;
import com.solvidex.godixedriver.module.base.BaseActivity;
import com.solvidex.godixedriver.module.main.wallet.WalletGeneral;
import com.solvidex.godixedriver.module.main.wallet.presenter.WalletPresenterImpl;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Wallet screen: shows the stored balance at once, then the one from a fresh profile.
 */
public class WalletActivity extends BaseActivity implements WalletGeneral.WalletView {

    @SuppressLint("StaticFieldLeak")
    public static WalletActivity walletActivity;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvMoney)
    TextView tvMoney;

    private WalletGeneral.WalletPresenter walletPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        walletActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points to this instance, so a newer screen's reference
        // survives an older one being destroyed.
        if (walletActivity == this) walletActivity = null;
        super.onDestroy();
    }

    @Override
    protected void setControl() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvTitle.setText(getResources().getString(R.string.wallet));
        showMoney(SessionManagerUser.getInstance().getUserWallet());
    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected void initPresenter() {
        walletPresenter = new WalletPresenterImpl(this);
        // Requested from initPresenter, the last hook, so tvMoney already shows the stored value
        // by the time the response arrives.
        walletPresenter.getProfile();
    }

    private void showMoney(Number money) {
        // German grouping uses dots for thousands and a comma for decimals, so 150000 shows as VND
        // 150.000 and 1234.5 as VND 1.234,5; a null amount makes format throw
        // IllegalArgumentException.
        tvMoney.setText(String.format("%s %s", "VND", NumberFormat.getNumberInstance(Locale.GERMANY).format(money)));
    }

    @Override
    public void getProfileSuccess(UserModel userModel) {
        SessionManagerUser.getInstance().updateProfile(userModel);
        showMoney(userModel.getWallet());
    }

    /**
     * Nothing to do here, because the presenter already shows the error dialog.
     */
    @Override
    public void getProfileFail() {

    }
}

/*
 * Lets a user enter a phone number and request a password reset through
 * ForgetPasswordPresenterImpl. A click trims the input and sends it only if it is not empty;
 * otherwise an error dialog is shown. On success the presenter calls back to clear the field and
 * show a success dialog. On failure the presenter has already hidden loading and shown any error.
 */
package com.solvidex.godixedriver.module.main.forget_password.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.module.base.BaseActivity;
import com.solvidex.godixedriver.module.main.forget_password.ForgetPasswordGeneral;
import com.solvidex.godixedriver.module.main.forget_password.presenter.ForgetPasswordPresenterImpl;

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordGeneral.ForgetPasswordView, View.OnClickListener {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;

    private ForgetPasswordGeneral.ForgetPasswordPresenter forgetPasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    protected void setControl() {

    }

    @Override
    protected void setEvent() {
        tvForgetPassword.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        forgetPasswordPresenter = new ForgetPasswordPresenterImpl(this);
    }


    @Override
    public void forgetPasswordSuccess() {
        // After success the field is empty, so another tap shows the empty-input error instead of
        // sending again.
        etPhone.getText().clear();
        showDialogSuccess(542, getResources().getString(R.string.forget_password_success));
    }

    @Override
    public void forgetPasswordFail() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvForgetPassword:
                // Trimming makes input of only spaces count as empty: "  " becomes "" and takes
                // the error branch.
                String phoneNumber = etPhone.getText().toString().trim();

                if (phoneNumber.length() > 0) {
                    forgetPasswordPresenter.forgetPassword(phoneNumber);
                } else {
                    showDialogError(541, getResources().getString(R.string.error_empty));
                }
                break;
        }
    }
}

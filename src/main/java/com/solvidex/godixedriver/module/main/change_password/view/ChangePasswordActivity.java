/*
 * Screen where the driver types the old password, a new one and its confirmation. The three
 * base-class hooks set up the toolbar, attach the send click and create the presenter. A click on
 * send trims the three inputs, rejects empty or mismatched values with an error dialog, and
 * otherwise passes the old and new values to the presenter. The presenter later calls
 * changePasswordSuccess, which clears the form and shows a success dialog.
 */
package com.solvidex.godixedriver.module.main.change_password.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.module.base.BaseActivity;
import com.solvidex.godixedriver.module.main.change_password.ChangePasswordGeneral;
import com.solvidex.godixedriver.module.main.change_password.presenter.ChangePasswordPresenterImpl;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener, ChangePasswordGeneral.ChangePasswordView {
    /**
     * Holds the newest live instance, or null; onDestroy only clears it when it still points at
     * the instance being destroyed.
     */
    public static ChangePasswordActivity changePasswordActivity;
    @BindView(R.id.etOldPass)
    EditText etOldPass;
    @BindView(R.id.etNewPass)
    EditText etNewPass;
    @BindView(R.id.etConfirmNewPass)
    EditText etConfirmNewPass;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSend)
    TextView tvSend;
    private ChangePasswordGeneral.ChangePasswordPresenter changePasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Keeps the most recently created instance in a static field that other code can reach,
        // until it is destroyed.
        changePasswordActivity = this;
    }

    @Override
    protected void onDestroy() {
        // The check keeps a newer instance, created before this one is destroyed, from being
        // unset.
        if (changePasswordActivity == this) changePasswordActivity = null;
        super.onDestroy();
    }

    @Override
    protected void setControl() {
        // The toolbar's own title is blanked so that the title shows only in tvTitle.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvTitle.setText(getResources().getString(R.string.change_password));
    }

    @Override
    protected void setEvent() {
        tvSend.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        changePasswordPresenter = new ChangePasswordPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSend) {
            // Trimming means input made only of spaces counts as empty; for example, "  " becomes
            // "" and hits the empty-field error.
            String oldPass = etOldPass.getText().toString().trim();
            String newPass = etNewPass.getText().toString().trim();
            String confirmPass = etConfirmNewPass.getText().toString().trim();
            // Any one empty field stops the request; the code 541 is passed together with the
            // message text.
            if(oldPass.length() == 0 || newPass.length() == 0 || confirmPass.length() == 0){
                showDialogError(541, getResources().getString(R.string.error_empty));
            } else {
              // Compares the trimmed values, so "abc " and "abc" count as equal; the confirmation
              // itself is never sent.
              if (newPass.equals(confirmPass)){
                  changePasswordPresenter.changePassword(oldPass, newPass);
              } else {
                  showDialogError(541, getResources().getString(R.string.not_equal_new_password));
              }
            }
        }
    }

    @Override
    public void changePasswordSuccess() {
            // The fields are cleared before the success dialog, so the old password does not stay
            // on screen.
            etOldPass.getText().clear();
            etNewPass.getText().clear();
            etConfirmNewPass.getText().clear();
            showDialogSuccess(542, getResources().getString(R.string.change_password_success));
    }

    @Override
    public void changePasswordFail() {

    }
}

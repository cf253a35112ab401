/*
 * Login screen: a tap on the login button sends the trimmed phone and password to the presenter,
 * and on success the user is saved to the session before a config request runs. Only once that
 * config arrives is it posted as a sticky EventBus event and MainActivity opened, finishing this
 * screen. The register and forgot-password links just open their own screens.
 */
package com.solvidex.godixedriver.module.main.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.firebase.auth.PhoneAuthProvider;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.ConfigModel;
import com.solvidex.godixedriver.data.models.UserModel;
import com.solvidex.godixedriver.data.prefs.SessionManagerUser;
import com.solvidex.godixedriver.module.base.BaseActivity;
import com.solvidex.godixedriver.module.main.forget_password.view.ForgetPasswordActivity;
import com.solvidex.godixedriver.module.main.login.LoginGeneral;
import com.solvidex.godixedriver.module.main.login.presenter.LoginPresenterImpl;
import com.solvidex.godixedriver.module.main.main.view.MainActivity;
import com.solvidex.godixedriver.module.main.register.view.RegisterActivity;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements LoginGeneral.LoginView, View.OnClickListener {
  @BindView(R.id.etPhone)
  EditText etPhone;
  @BindView(R.id.tvLogin)
  TextView tvLogin;
  @BindView(R.id.tvRegister)
  TextView tvRegister;
  @BindView(R.id.etPassword)
  EditText etPassword;
  @BindView(R.id.tvForgetPassword)
  TextView tvForgetPassword;

  private LoginGeneral.LoginPresenter presenter;

  PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;


  @Override
  protected void setControl() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
  }

  @Override
  protected void setEvent() {
    tvLogin.setOnClickListener(this);
    tvRegister.setOnClickListener(this);
    tvForgetPassword.setOnClickListener(this);
  }

  @Override
  protected void initPresenter() {
    presenter = new LoginPresenterImpl(this);
  }

  @Override
  public void loginSuccess(UserModel userModel) {
    // The session is stored before getConfig runs, so it already holds the user even if the config
    // request fails and this screen stays open.
    SessionManagerUser.getInstance().createLoginSession(userModel);
    presenter.getConfig();
  }



  @Override
  public void loginFail() {

  }

  @Override
  public void getConfigSuccess(ConfigModel configModel) {
    // Sticky posting keeps this ConfigModel in EventBus so a subscriber that registers after the
    // next screen starts still receives it; finish() then removes the login screen from the back
    // stack.
    EventBus.getDefault().postSticky(configModel);
    startActivity(new Intent(LoginActivity.this, MainActivity.class));
    finish();
  }

  @Override
  public void getConfigFail() {

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tvLogin:
        // Both fields are trimmed first, so input of only spaces counts as empty: for example "  "
        // becomes "" with length 0, which shows the empty_login error instead of calling the
        // presenter.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (phone.length() > 0 && password.length() > 0) {
          presenter.login(phone, password);
        } else {
          showDialogError(541, getResources().getString(R.string.empty_login));
        } break;
      case R.id.tvRegister:
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        break;
      case R.id.tvForgetPassword:
        startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
        break;
    }
  }

}

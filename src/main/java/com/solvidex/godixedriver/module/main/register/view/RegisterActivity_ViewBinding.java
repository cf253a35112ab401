/*
 * Binds the registration screen's view fields by id and clears them again. The constructor looks
 * up each id in the given root view and assigns the typed view to the matching field of the
 * activity. unbind sets every field back to null and may be called only once.
 */
package com.solvidex.godixedriver.module.main.register.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvidex.godixedriver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType requires each view to be present with the given type; the quoted
    // field name is the description it uses when reporting a missing or wrong view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etCarType = Utils.findRequiredViewAsType(source, R.id.etCarType, "field 'etCarType'", EditText.class);
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.etFullName, "field 'etFullName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etIdUser = Utils.findRequiredViewAsType(source, R.id.etIdUser, "field 'etIdUser'", EditText.class);
    target.etCodeIntro = Utils.findRequiredViewAsType(source, R.id.etCodeIntro, "field 'etCodeIntro'", EditText.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    target.etLicensePlatesProvince = Utils.findRequiredViewAsType(source, R.id.etLicensePlatesProvince, "field 'etLicensePlatesProvince'", EditText.class);
    target.etLicensePlatesDistrict = Utils.findRequiredViewAsType(source, R.id.etLicensePlatesDistrict, "field 'etLicensePlatesDistrict'", EditText.class);
    target.etLicensePlatesNumber = Utils.findRequiredViewAsType(source, R.id.etLicensePlatesNumber, "field 'etLicensePlatesNumber'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.civUser = Utils.findRequiredViewAsType(source, R.id.civUser, "field 'civUser'", CircleImageView.class);
    target.tvChooseAvatar = Utils.findRequiredViewAsType(source, R.id.tvChooseAvatar, "field 'tvChooseAvatar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.etCarType = null;
    target.etFullName = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etIdUser = null;
    target.etCodeIntro = null;
    target.tvRegister = null;
    target.etLicensePlatesProvince = null;
    target.etLicensePlatesDistrict = null;
    target.etLicensePlatesNumber = null;
    target.etPassword = null;
    target.civUser = null;
    target.tvChooseAvatar = null;
  }
}

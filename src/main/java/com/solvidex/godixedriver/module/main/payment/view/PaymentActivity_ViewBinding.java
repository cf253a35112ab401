/*
 * Binds PaymentActivity's six view fields to views found by id under a root view, and clears them
 * on unbind. findRequiredViewAsType throws when an id is absent from the layout or the view has
 * another type.
 */
package com.solvidex.godixedriver.module.main.payment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvidex.godixedriver.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as root, so setContentView must already have been called or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    target.tvNameCustomer = Utils.findRequiredViewAsType(source, R.id.tvNameCustomer, "field 'tvNameCustomer'", TextView.class);
    target.tvTypeCash = Utils.findRequiredViewAsType(source, R.id.tvTypeCash, "field 'tvTypeCash'", TextView.class);
    target.etFare = Utils.findRequiredViewAsType(source, R.id.etFare, "field 'etFare'", EditText.class);
    target.etSurcharge = Utils.findRequiredViewAsType(source, R.id.etSurcharge, "field 'etSurcharge'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // unbind works once per binding; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.tvNameCustomer = null;
    target.tvTypeCash = null;
    target.etFare = null;
    target.etSurcharge = null;
    target.tvCancel = null;
    target.tvAction = null;
  }
}

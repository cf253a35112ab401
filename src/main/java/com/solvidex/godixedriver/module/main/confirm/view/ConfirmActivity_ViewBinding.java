/*
 * Binds ConfirmActivity's seven TextView fields to views found by id, and clears them again
 * through ButterKnife's Unbinder interface. The one-argument constructor searches the activity's
 * window decor view, and the two-argument one searches any given root view. unbind works once: it
 * drops the target first, so a second call throws IllegalStateException.
 */
package com.solvidex.godixedriver.module.main.confirm.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvidex.godixedriver.R;

public class ConfirmActivity_ViewBinding implements Unbinder {
  private ConfirmActivity target;

  @UiThread
  public ConfirmActivity_ViewBinding(ConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmActivity_ViewBinding(ConfirmActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is missing from the layout or
    // belongs to another view type. The layout and the fields must therefore stay in step.
    target.tvNameCustomer = Utils.findRequiredViewAsType(source, R.id.tvNameCustomer, "field 'tvNameCustomer'", TextView.class);
    target.tvTypeCash = Utils.findRequiredViewAsType(source, R.id.tvTypeCash, "field 'tvTypeCash'", TextView.class);
    target.tvFare = Utils.findRequiredViewAsType(source, R.id.tvFare, "field 'tvFare'", TextView.class);
    target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tvSurcharge, "field 'tvSurcharge'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity's views be released after unbinding.
    target.tvNameCustomer = null;
    target.tvTypeCash = null;
    target.tvFare = null;
    target.tvSurcharge = null;
    target.tvCancel = null;
    target.tvAction = null;
    target.tvTotalPrice = null;
  }
}

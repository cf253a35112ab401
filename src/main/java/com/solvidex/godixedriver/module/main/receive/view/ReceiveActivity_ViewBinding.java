/*
 * Binds ReceiveActivity's eight view fields to views found by id under a root view, and clears
 * them again on unbind. findRequiredViewAsType throws when an id is missing from the layout or the
 * view is of another type. The description string names the field in that error.
 */
package com.solvidex.godixedriver.module.main.receive.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvidex.godixedriver.R;

public class ReceiveActivity_ViewBinding implements Unbinder {
  private ReceiveActivity target;

  @UiThread
  public ReceiveActivity_ViewBinding(ReceiveActivity target) {
    // Uses the window's decor view as root, so the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveActivity_ViewBinding(ReceiveActivity target, View source) {
    this.target = target;

    // Each lookup casts to the declared field type, for example rlAccept to RelativeLayout and
    // ivClose to ImageView.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
    target.rlAccept = Utils.findRequiredViewAsType(source, R.id.rlAccept, "field 'rlAccept'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTypeCash = Utils.findRequiredViewAsType(source, R.id.tvTypeCash, "field 'tvTypeCash'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveActivity target = this.target;
    // unbind may run only once per binding; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.tvMoney = null;
    target.tvType = null;
    target.tvSource = null;
    target.tvDestination = null;
    target.rlAccept = null;
    target.tvTime = null;
    target.tvTypeCash = null;
    target.ivClose = null;
  }
}

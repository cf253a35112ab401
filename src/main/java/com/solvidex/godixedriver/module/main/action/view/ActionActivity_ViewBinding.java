/*
 * Binds the view fields of an ActionActivity to views found by id, and clears them again. The
 * one-argument constructor takes the activity's window decor view as the root; the two-argument
 * constructor looks up thirteen views under the given root and assigns each to the matching
 * activity field. Every lookup is required and typed, so a missing id or a view of another class
 * stops construction with an exception. unbind may run once per binding: it drops the target and
 * nulls each bound field.
 */
package com.solvidex.godixedriver.module.main.action.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvidex.godixedriver.R;

public class ActionActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * undone.
   */
  private ActionActivity target;

  @UiThread
  public ActionActivity_ViewBinding(ActionActivity target) {
    // With no explicit root, the whole window is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionActivity_ViewBinding(ActionActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source and the view to be of the named class; the
    // quoted field name appears in the error message if either check fails.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvNameCustomer = Utils.findRequiredViewAsType(source, R.id.tvNameCustomer, "field 'tvNameCustomer'", TextView.class);
    target.ivDirect = Utils.findRequiredViewAsType(source, R.id.ivDirect, "field 'ivDirect'", ImageView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTypeCash = Utils.findRequiredViewAsType(source, R.id.tvTypeCash, "field 'tvTypeCash'", TextView.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.llCall, "field 'llCall'", LinearLayout.class);
    target.llChat = Utils.findRequiredViewAsType(source, R.id.llChat, "field 'llChat'", LinearLayout.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.llCancel, "field 'llCancel'", LinearLayout.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    target.llDirect = Utils.findRequiredViewAsType(source, R.id.llDirect, "field 'llDirect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionActivity target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.tvState = null;
    target.tvNameCustomer = null;
    target.ivDirect = null;
    target.tvSource = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvTypeCash = null;
    target.llCall = null;
    target.llChat = null;
    target.llCancel = null;
    target.tvAction = null;
    target.llAction = null;
    target.llDirect = null;
  }
}

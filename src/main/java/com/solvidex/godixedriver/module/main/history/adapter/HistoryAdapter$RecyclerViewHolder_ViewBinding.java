/*
 * Connects a history row's holder to its layout: the constructor finds each of the seven text
 * views by id under the row view, casts it and stores it in the holder's matching field, and
 * unbind sets those fields back to null. A binding can be unbound once, because the target
 * reference is cleared first and a second unbind then throws.
 */
package com.solvidex.godixedriver.module.main.history.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvidex.godixedriver.R;

public class HistoryAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.RecyclerViewHolder target;

  @UiThread
  public HistoryAdapter$RecyclerViewHolder_ViewBinding(HistoryAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if the id is missing from the
    // row layout or the view found is not a TextView.
    target.tvDestication = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestication'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTypeCar = Utils.findRequiredViewAsType(source, R.id.tvTypeCar, "field 'tvTypeCar'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvTypeCash = Utils.findRequiredViewAsType(source, R.id.tvTypeCash, "field 'tvTypeCash'", TextView.class);
    target.tvPriceCharge = Utils.findRequiredViewAsType(source, R.id.tvPriceCharge, "field 'tvPriceCharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDestication = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvTypeCar = null;
    target.tvSource = null;
    target.tvTypeCash = null;
    target.tvPriceCharge = null;
  }
}

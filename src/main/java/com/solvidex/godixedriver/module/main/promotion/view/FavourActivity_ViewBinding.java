/*
 * Binds FavourActivity's toolbar, title and free-booking views by id under a root view, and clears
 * them on unbind. findRequiredViewAsType throws when an id is absent or the view has another type.
 */
package com.solvidex.godixedriver.module.main.promotion.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvidex.godixedriver.R;

public class FavourActivity_ViewBinding implements Unbinder {
  private FavourActivity target;

  @UiThread
  public FavourActivity_ViewBinding(FavourActivity target) {
    // Looks the views up under the window's decor view, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavourActivity_ViewBinding(FavourActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFreeBooking = Utils.findRequiredViewAsType(source, R.id.tvFreeBooking, "field 'tvFreeBooking'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourActivity target = this.target;
    // A binding can be unbound once; calling unbind again throws because target was already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvFreeBooking = null;
  }
}

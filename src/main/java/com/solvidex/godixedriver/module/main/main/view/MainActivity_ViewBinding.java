/*
 * Finds the drawer, toolbar, navigation view, connection switch and state text by id under a root
 * view and assigns them to MainActivity's fields. Each lookup throws an exception that names the
 * field when the view is missing or of the wrong type.
 */
package com.solvidex.godixedriver.module.main.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvidex.godixedriver.R;

/**
 * Assigns MainActivity's drawer, toolbar, navigation view, switch and state text from the layout.
 * unbind() nulls them.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without a given root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.scConnect = Utils.findRequiredViewAsType(source, R.id.scConnect, "field 'scConnect'", SwitchCompat.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this binding single-use; the fields are then nulled through the
    // local copy.
    this.target = null;

    target.drawer = null;
    target.toolbar = null;
    target.navigationView = null;
    target.scConnect = null;
    target.tvState = null;
  }
}

/*
 * Promotion screen that shows the driver's free booking count. initPresenter creates the presenter
 * and requests the profile at once. On success the fresh profile is saved to the user session and
 * its free_booking value shown. Failures are left to the presenter's error dialog. A static field
 * exposes the live instance to other code until it is destroyed.
 */
package com.solvidex.godixedriver.module.main.promotion.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.UserModel;
import com.solvidex.godixedriver.data.prefs.SessionManagerUser;
import com.solvidex.godixedriver.module.base.BaseActivity;
import com.solvidex.godixedriver.module.main.promotion.FavourGeneral;
import com.solvidex.godixedriver.module.main.promotion.presenter.FavourPresenterImpl;

public class FavourActivity extends BaseActivity implements FavourGeneral.FavourView {

    /**
     * Points to the most recently created instance until it is destroyed.
     */
    public static FavourActivity favourActivity;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvFreeBooking)
    TextView tvFreeBooking;

    private FavourGeneral.FavourPresenter favourPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favour);
        favourActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only if it still points to this instance, so a newer instance
        // keeps its reference.
        if (favourActivity == this) favourActivity = null;
        super.onDestroy();
    }

    @Override
    protected void setControl() {
        setToolbar();
    }

    private void setToolbar() {
        // The toolbar's own title is blanked, so the screen title appears only in tvTitle.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed by setSupportActionBar, which
        // enables the up arrow.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvTitle.setText(getResources().getString(R.string.promotion));
    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected void initPresenter() {
        favourPresenter = new FavourPresenterImpl(this);
        // The request starts as soon as the presenter exists, whenever BaseActivity calls
        // initPresenter.
        favourPresenter.getProfile();
    }

    @Override
    public void getProfileSuccess(UserModel userModel) {
        // Stores the returned profile in the session before updating the view, so other screens
        // read the fresh values.
        SessionManagerUser.getInstance().updateProfile(userModel);
        tvFreeBooking.setText(String.valueOf(userModel.getFree_booking()));
    }

    @Override
    public void getProfileFail() {

    }
}

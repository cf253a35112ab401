/*
 * Shared screen base. It owns a MessageDialogManager, routes the IBaseView dialog calls to it,
 * treats the toolbar home item as back, and checks connectivity. Subclasses must call
 * super.onCreate before setContentView, so that the dialog manager already exists when the bound
 * hooks run.
 */
package com.solvidex.godixedriver.module.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.utils.message_dialog.DialogResultItem;
import com.solvidex.godixedriver.utils.message_dialog.MessageDialogManager;
import com.solvidex.godixedriver.utils.message_dialog.OnClickDialogListener;
import com.solvidex.godixedriver.utils.message_dialog.ResultMessageDialog;

/**
 * Base of every screen: setContentView binds the views, then runs setControl, setEvent and
 * initPresenter in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView, OnClickDialogListener {
    /**
     * Created in onCreate; any dialog call made before super.onCreate would hit null.
     */
    protected MessageDialogManager mMessageDialogManger;

    protected abstract void setControl();

    protected abstract void setEvent();

    protected abstract void initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity is passed for both constructor arguments, and since it implements
        // OnClickDialogListener, dialog button presses come back to onClickDialog.
        mMessageDialogManger = new MessageDialogManager(this, this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to follow super.setContentView, because the views exist only once the layout
        // is inflated; the three hooks then run with their fields already bound.
        ButterKnife.bind(this);
        setControl();
        setEvent();
        // initPresenter runs last, so a presenter that calls the view right away finds the
        // controls and listeners ready.
        initPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the toolbar's up arrow, and here it acts as back rather than navigating
        // to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDialogLoading() {
        mMessageDialogManger.showDialogLoading();
    }

    @Override
    public void hideDialogLoading() {
        mMessageDialogManger.hideDialogLoading();
    }

    @Override
    public void showDialogError(int messageRes) {
        // Errors given by resource id always use dialog id 0.
        showDialogError(0, getString(messageRes));
    }

    public void showDialogError(int dialogId, String message) {
        mMessageDialogManger.showDialogError(dialogId, message);
    }

    public void showDialogSuccess(int dialogId, String message) {
        mMessageDialogManger.showDialogSuccess(dialogId, message);
    }

    public void showDialogYesNo(int dialogId, String message) {
        mMessageDialogManger.showDialogYesNo(dialogId, message);
    }

    @Override
    public void onClickDialog(DialogResultItem res) {
        // Only the OK and Close results dismiss the dialog here; any other result is left to
        // subclasses that override this method.
        if (res.getResultMessageDialog() == ResultMessageDialog.MESSAGE_DIALOG_BUTTON_OK
                || res.getResultMessageDialog() == ResultMessageDialog.MESSAGE_DIALOG_BUTTON_CLOSE) {
            mMessageDialogManger.onDimiss();
        }
    }

    @Override
    public boolean isNetworkConnect() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Returns false both when there is no active network and when one exists but is not
        // connected.
        return info != null && info.isConnected();
    }

    @Override
    public void networkConnectError() {
        mMessageDialogManger.showDialogNetworkNotConnected(getString(R.string.error_network));
    }
}

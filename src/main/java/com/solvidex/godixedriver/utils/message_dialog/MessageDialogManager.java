/*
 * Shows alert dialogs in one context and reports each button press, with the dialog's id, to the
 * listener. Every message dialog goes through show, which first dismisses the current one, so at
 * most one is open per manager. The loading dialog is separate; it is built once and reused. The
 * AppConstants.DIALOG_* flags are static and so shared across managers, but a new error or network
 * dialog is skipped only while this manager's own dialog is still showing.
 */
package com.solvidex.godixedriver.utils.message_dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.module.base.AppConstants;

/**
 * Plain message dialogs (one open at a time) and a loading dialog. Each button is reported to the
 * listener; the AppConstants.DIALOG_* flags keep one dialog of a kind on screen.
 */
public class MessageDialogManager {
    private Context context;
    private OnClickDialogListener listener;
    private AlertDialog dialog;
    private AlertDialog loading;

    public MessageDialogManager(Context context, OnClickDialogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void showDialogError(int dialogId, String message) {
        // After an error dialog's OK is pressed, the AlertDialog closes itself but the flag stays
        // true; isShowing() is then false, so the next error is shown. A second error arriving
        // while the first is still open is dropped.
        if (AppConstants.DIALOG_ERROR && isShowing()) {
            return;
        }
        show(dialogId, message, false);
        AppConstants.DIALOG_ERROR = true;
    }

    public void showDialogNetworkNotConnected(String message) {
        if (AppConstants.DIALOG_NETWORK_NOT_CONNECTED && isShowing()) {
            return;
        }
        // The network dialog always reports id 0 to the listener.
        show(0, message, false);
        AppConstants.DIALOG_NETWORK_NOT_CONNECTED = true;
    }

    public void showDialogSuccess(int dialogId, String message) {
        // Success and yes/no dialogs ignore the flags and always replace whatever message dialog
        // is open.
        show(dialogId, message, false);
    }

    public void showDialogYesNo(int dialogId, String message) {
        show(dialogId, message, true);
    }

    public void showDialogLoading() {
        if (AppConstants.DIALOG_LOADING && loading != null && loading.isShowing()) {
            return;
        }
        if (loading == null) {
            // Not cancelable, so the back key cannot close it; only hideDialogLoading does.
            loading = new AlertDialog.Builder(context).setMessage(R.string.loading).setCancelable(false).create();
        }
        loading.show();
        AppConstants.DIALOG_LOADING = true;
    }

    public void hideDialogLoading() {
        // The flag is cleared even when no loading dialog was ever shown.
        AppConstants.DIALOG_LOADING = false;
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    /**
     * Clears both message flags and closes the message dialog; the loading dialog is left as it
     * is.
     */
    public void onDimiss() {
        AppConstants.DIALOG_ERROR = false;
        AppConstants.DIALOG_NETWORK_NOT_CONNECTED = false;
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    private boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private void show(int dialogId, String message, boolean yesNo) {
        // Clears the flags too, so showDialogError and showDialogNetworkNotConnected set their
        // flag again only after show returns.
        onDimiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(false);
        if (yesNo) {
            builder.setPositiveButton(R.string.yes, report(dialogId, ResultMessageDialog.MESSAGE_DIALOG_BUTTON_YES))
                    .setNegativeButton(R.string.no, report(dialogId, ResultMessageDialog.MESSAGE_DIALOG_BUTTON_NO));
        } else {
            builder.setPositiveButton(R.string.language_ok, report(dialogId, ResultMessageDialog.MESSAGE_DIALOG_BUTTON_OK));
        }
        // builder.show() both creates and shows the dialog; the reference is kept for isShowing()
        // and onDimiss().
        dialog = builder.show();
    }

    private DialogInterface.OnClickListener report(final int dialogId, final ResultMessageDialog result) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The listener is the one given to the constructor; the button also closes the
                // dialog, as AlertDialog buttons do.
                listener.onClickDialog(new DialogResultItem(dialogId, result));
            }
        };
    }
}

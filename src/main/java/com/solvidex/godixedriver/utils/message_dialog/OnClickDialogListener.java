/*
 * Callback that receives a DialogResultItem when a message dialog is clicked.
 */
package com.solvidex.godixedriver.utils.message_dialog;

public interface OnClickDialogListener {
    void onClickDialog(DialogResultItem res);
}

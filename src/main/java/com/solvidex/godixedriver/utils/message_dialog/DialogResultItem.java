/*
 * Immutable pair delivered to the dialog listener when a button is pressed: the id the caller gave
 * the dialog, and which button was pressed.
 */
package com.solvidex.godixedriver.utils.message_dialog;

public class DialogResultItem {
    private int dialogId;
    private ResultMessageDialog resultMessageDialog;

    public DialogResultItem(int dialogId, ResultMessageDialog resultMessageDialog) {
        this.dialogId = dialogId;
        this.resultMessageDialog = resultMessageDialog;
    }

    public int getDialogId() {
        return dialogId;
    }

    public ResultMessageDialog getResultMessageDialog() {
        return resultMessageDialog;
    }
}

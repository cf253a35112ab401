/*
 * Lists the outcomes a message dialog can report: which button was pressed, a background tap, or a
 * chosen item.
 */
package com.solvidex.godixedriver.utils.message_dialog;

public enum ResultMessageDialog {
    MESSAGE_DIALOG_BUTTON_OK,
    MESSAGE_DIALOG_BUTTON_YES,
    MESSAGE_DIALOG_BUTTON_NO,
    MESSAGE_DIALOG_BUTTON_BACKGROUND,
    MESSAGE_DIALOG_BUTTON_TRY,
    MESSAGE_DIALOG_BUTTON_CLOSE,
    MESSAGE_DIALOG_ITEM
}

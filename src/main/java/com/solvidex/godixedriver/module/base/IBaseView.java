/*
 * Screen calls for presenters: loading and error dialogs plus network checks.
 */
package com.solvidex.godixedriver.module.base;

public interface IBaseView {
    void showDialogLoading();

    void hideDialogLoading();

    void showDialogError(int messageRes);

    boolean isNetworkConnect();

    void networkConnectError();
}

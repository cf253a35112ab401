/*
 * Loads history pages for the view and turns each reply into a view call. getListHistory checks
 * the connection and starts the request, and onResponseListener handles the reply for
 * GET_LIST_HISTORY by hiding the loading dialog and then showing the page, an error dialog or the
 * empty state.
 */
package com.solvidex.godixedriver.module.main.history.presenter;

import com.solvidex.godixedriver.data.networks.api.ApiFunction;
import com.solvidex.godixedriver.data.networks.api.ApiStatus;
import com.solvidex.godixedriver.data.responses.BaseListPageResponse;
import com.solvidex.godixedriver.module.base.BasePresenter;
import com.solvidex.godixedriver.module.main.history.HistoryGeneral;

public class HistoryPresenterImpl extends BasePresenter<HistoryGeneral.HistoryView> implements HistoryGeneral.HistoryPresenter {

    public HistoryPresenterImpl(HistoryGeneral.HistoryView view) {
        super(view);
    }

    @Override
    protected void resolveSetRequire() {

    }

    @Override
    public void onResponseListener(ApiFunction apiFunction, ApiStatus status, Object data) {
        switch (apiFunction){
            case GET_LIST_HISTORY:
                // Hidden before the status is checked, so every reply ends the loading state,
                // including replies for later pages where the dialog was never shown.
                getView().hideDialogLoading();
                switch (status){
                    case CALL_API_RESULT_SUCCESS:
                        // The page wrapper holds the rows, the last page number and the total; the
                        // view uses the last page number to decide when to stop paging.
                        BaseListPageResponse historyRes = (BaseListPageResponse) data;
                        getView().showListHistory(historyRes.getData().getData(),historyRes.getData().getLastPage(), historyRes.getData().getTotal());
                        break;
                    case CALL_API_RESULT_NO_SUCCESS:
                        // For the three failure statuses data carries an int key, which is passed
                        // on to the error dialog.
                        int key = (int) data;
                        getView().showDialogError(key);
                        break;
                    case CALL_API_RESULT_FAILURE:
                        int key_failure = (int) data;
                        getView().showDialogError(key_failure);
                        break;
                    case CALL_API_RESULT_TIMEOUT:
                        int key_time_out = (int) data;
                        getView().showDialogError(key_time_out);
                        break;
                    case CALL_API_RESULT_NO_DATA:
                        getView().noData();
                        break;
                }
                break;

        }
    }

    @Override
    public void getListHistory(final int page) {
        if (getView().isNetworkConnect()) {
            // only the first page shows the loading dialog
            if (page == 1) {
                getView().showDialogLoading();
            }
            mApiMethod.getListHistory(page);
        } else {
            getView().networkConnectError();
        }
    }
}

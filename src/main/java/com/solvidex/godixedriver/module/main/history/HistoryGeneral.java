/*
 * Contract for the history screen: the presenter loads a page by number, and the view receives its
 * rows, last page and total, or a no-data signal.
 */
package com.solvidex.godixedriver.module.main.history;

import com.solvidex.godixedriver.data.models.HistoryModel;
import com.solvidex.godixedriver.module.base.IBaseView;

import java.util.List;

public interface HistoryGeneral {
    interface HistoryPresenter{
        void getListHistory(int page);
    }
    interface HistoryView extends IBaseView{
        void showListHistory(List<HistoryModel> list,int lastPage,int total);
        void noData();
    }

}

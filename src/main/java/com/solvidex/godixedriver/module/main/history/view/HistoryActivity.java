/*
 * Shows the trip history as a list that pages in on scroll and reloads on pull-to-refresh.
 * initPresenter asks for page 1, and each reply comes back through showListHistory, which replaces
 * the rows on page 1, appends them on later pages and installs a fresh scroll listener that
 * requests the next page until lastPage. currentPage is the shared counter: refresh resets it to 1
 * and load-more raises it when it sends a request. Touches on the list are blocked during a
 * refresh and allowed again when the loading dialog is hidden, a page is shown or the device is
 * offline.
 */
package com.solvidex.godixedriver.module.main.history.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.HistoryModel;
import com.solvidex.godixedriver.module.base.BaseActivity;
import com.solvidex.godixedriver.module.main.history.HistoryGeneral;
import com.solvidex.godixedriver.module.main.history.adapter.HistoryAdapter;
import com.solvidex.godixedriver.module.main.history.presenter.HistoryPresenterImpl;
import com.solvidex.godixedriver.utils.component.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity implements HistoryGeneral.HistoryView {
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * The same list object is given to the adapter, so rows added or cleared here are what it
     * displays after notifyDataSetChanged.
     */
    private List<HistoryModel> historyModelList = new ArrayList<>();
    private HistoryAdapter historyAdapter;
    private LinearLayoutManager layoutManager;
    private HistoryGeneral.HistoryPresenter historyPresenter;
    /**
     * Page last requested; it is raised as soon as a next-page request is sent, before that page's
     * reply arrives.
     */
    private int currentPage = 1;
    private EndlessRecyclerViewScrollListener scrollListener = null;

    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy.
     */
    @SuppressLint("StaticFieldLeak")
    public static HistoryActivity historyActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        historyActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Clears the handle only if it still points here, so a newer instance's reference is kept.
        if (historyActivity == this) historyActivity = null;
        super.onDestroy();
    }

    @Override
    protected void setControl() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvTitle.setText(getResources().getString(R.string.history));
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorAccent);
        currentPage = 1;
        historyAdapter = new HistoryAdapter(this, historyModelList);
        layoutManager = new LinearLayoutManager(this);
        rvHistory.setLayoutManager(layoutManager);
        rvHistory.setHasFixedSize(true);
        rvHistory.setAdapter(historyAdapter);
    }

    @Override
    protected void setEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onRefresh() {
                currentPage = 1;
                // block touches on the list until the reload's reply (or the offline error) arrives
                rvHistory.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                final Handler handler = new Handler();
                // Waits 1500 ms before requesting page 1 and stopping the refresh spinner.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            historyPresenter.getListHistory(currentPage);
                            swipeRefreshLayout.setRefreshing(false);
                        }catch (Exception ex){}

                    }
                },1500);

            }
        });

        historyAdapter.setCallback(new HistoryAdapter.Callback() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    @Override
    protected void initPresenter() {
        historyPresenter = new HistoryPresenterImpl(this);
        historyPresenter.getListHistory(currentPage);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showListHistory(List<HistoryModel> list,int lastPage,int total) {
        // The old listener is dropped on every reply, so at most one listener, holding the latest
        // reply's lastPage, is active; an empty page installs none, which stops further loading.
        rvHistory.removeOnScrollListener(scrollListener);
        if(list.size()!=0){
            // Page 1 replaces the rows, e.g. after a refresh, and makes the list visible again
            // after noData hid it.
            if (currentPage == 1) { historyModelList.clear();rvHistory.setVisibility(View.VISIBLE);

            }

            historyModelList.addAll(list);
            historyAdapter.notifyDataSetChanged();
            rvHistory.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // With lastPage 3 and currentPage 1, scrolling requests page 2 and sets
                    // currentPage to 2, so its reply is appended; once currentPage is 3 no request
                    // is made.
                    if (currentPage < lastPage) {
                        historyPresenter.getListHistory(1 + currentPage);
                        currentPage = currentPage + 1;
                    }

                }
            };
            rvHistory.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void hideDialogLoading() {
        super.hideDialogLoading();
        // The presenter hides the loading dialog on every reply, data or error, so a reload has ended.
        rvHistory.setOnTouchListener(null);
    }

    @Override
    public void networkConnectError() {
        super.networkConnectError();
        // Offline no reload is sent, so no reply would let the list take touches again.
        rvHistory.setOnTouchListener(null);
    }

    @Override
    public void noData() {
        // The list stays hidden until a page 1 with rows arrives.
        rvHistory.setVisibility(View.GONE);
    }
}

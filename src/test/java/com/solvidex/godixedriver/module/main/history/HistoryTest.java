/*
 * Checks the trip history list: row contents, loading a second page when scrolled to the end, and
 * pull-to-refresh reloading page 1. It also covers touches after a failed refresh, an empty list,
 * and a refused token. Page loads are counted from the server's request log. With 12 finished
 * trips, page 1 holds 10 rows and page 2 the remaining 2.
 */
package com.solvidex.godixedriver.module.main.history;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.module.main.history.view.HistoryActivity;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends AppTestBase {

    /**
     * Counts the logged GET requests for one history page.
     */
    private long requests(int page) {
        return lines("HTTP GET /api/driver/booking/history?page=" + page + " ");
    }

    private static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The refresh listener is private in SwipeRefreshLayout, so it is read from mListener by
     * reflection and called directly. This runs the same handler a pull gesture would.
     */
    private static void pullToRefresh(HistoryActivity history) throws Exception {
        SwipeRefreshLayout swipe = history.findViewById(R.id.swipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void rowsShowTripsMorePagesLoadOnScrollAndPullReloadsFirstPage() throws Exception {
        String token = loggedInDriver("0922000001");
        // Each trip has a fare of 120000 and a surcharge of 5500, so a row shows 125.500. The
        // charge column shows -12.550, which is 10% of 125500.
        finishTrips(token, 12, 120000, 5500);
        // Row 0 is expected to be booking 12, whose end_time is formatted for the time cell.
        String end = call("GET", "customer/booking/12", null).getAsJsonObject("data").get("end_time").getAsString();
        HistoryActivity history = launch(HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rvHistory);

        waitUntil("first page", () -> list.getAdapter().getItemCount() >= 10 && list.getChildCount() > 0);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Airport", cell(row, R.id.tvDestination));
        assertEquals("Street 11", cell(row, R.id.tvSource));
        assertEquals("125.500", cell(row, R.id.tvPrice));
        assertEquals("Car 4 seats", cell(row, R.id.tvTypeCar));
        assertEquals("Tiền mặt", cell(row, R.id.tvTypeCash));
        // end_time is cut by position: characters 11-16 give HH:mm, 8-10 the day, 5-7 the month
        // and 0-4 the year, giving "HH:mm | dd/MM/yyyy".
        assertEquals(end.substring(11, 16) + " | " + end.substring(8, 10) + "/" + end.substring(5, 7) + "/"
                + end.substring(0, 4), cell(row, R.id.tvTime));
        assertEquals("-12.550", cell(row, R.id.tvPriceCharge));

        // Scrolling to position 9, the last row of page 1, must trigger exactly one page-2 request
        // and bring the count to 12.
        list.scrollToPosition(9);
        waitUntil("second page", () -> requests(2) == 1 && list.getAdapter().getItemCount() == 12);

        // The refresh fetches page 1 a second time and replaces the 12 rows instead of appending
        // to them, leaving 10.
        pullToRefresh(history);
        waitUntil("first page again", () -> requests(1) == 2);
        waitUntil("first page replacing the list", () -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void failedPullToRefreshLeavesTheListTakingTouches() throws Exception {
        finishTrips(loggedInDriver("0922000003"), 1, 120000, 0);
        HistoryActivity history = launch(HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rvHistory);
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 1);
        // With the server stopped, the refresh fails and shows error_504.
        server.stop();
        pullToRefresh(history);
        waitForDialog(R.string.error_504);
        View.OnTouchListener touch = shadowOf(list).getOnTouchListener();
        // After the failed refresh, the list must have no touch listener that consumes a down
        // event.
        assertTrue(touch == null || !touch.onTouch(list, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void noTripsHidesListAndRejectedTokenShowsError401() throws Exception {
        String token = loggedInDriver("0922000002");
        HistoryActivity history = launch(HistoryActivity.class);
        // With no trips, the list is hidden.
        waitUntil("list hidden", () -> history.findViewById(R.id.rvHistory).getVisibility() == View.GONE);

        // Logging out on the server rejects the token, so a newly launched history screen shows
        // error_401.
        call("POST", "driver/logout", token);
        launch(HistoryActivity.class);
        waitForDialog(R.string.error_401);
    }
}

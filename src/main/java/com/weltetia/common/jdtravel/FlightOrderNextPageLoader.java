/*
 * Pages through the user's flight orders for the order list page. The base NextPageLoader fetches
 * each page, toList parses it into OrderInfo items, and createAdapter binds them through
 * OrderItemAdapter. Results reach the list page through posted runnables:
 * OrderLoadCompleteRunnable after a parsed page, and OrderLoadErrorRunnable after an error or an
 * empty first page. Each of these paths also calls refreshOrderList directly. orderCount is the
 * state shared with OrderLoadErrorRunnable, which reads it to choose between the empty view and
 * the error view. The casts require the loader's activity to be a FlightOrderListActivity.
 */
package com.weltetia.common.jdtravel;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.jdtravel.flight.OrderInfo;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FlightOrderNextPageLoader extends NextPageLoader {
    /**
     * Only stored by setListener; the interface declares no methods to call.
     */
    private OrderLoaderListener listener;
    MyActivity mActivity = null;
    /**
     * Size of the last parsed page. It is -1 until the current response's list is parsed, and 0
     * means the page had no orders.
     */
    int orderCount = -1;

    public final void setListener(OrderLoaderListener orderLoadlistener) {
        this.listener = orderLoadlistener;
    }

    public FlightOrderNextPageLoader(MyActivity activity, AdapterView adapterView, View emptyView, String url, JSONObject httpSettingParams, String additionalParams) {
        super(activity, adapterView, emptyView, url, httpSettingParams, additionalParams);
        this.mActivity = activity;
    }

    @Override
    protected final ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
        ArrayList orders = null;
        // Reset first, so a response that fails before the list is read leaves -1, which
        // OrderLoadErrorRunnable treats as an error.
        this.orderCount = -1;
        JSONObject jRoot = httpResponse.getJSONObject();
        // A missing body or an error code skips parsing and the posting below, and returns null.
        if (jRoot != null && !FlightJsonParser.hasErrorCode(jRoot)) {
            try {
                orders = new ArrayList();
                // If reading the list throws, orderCount stays -1 and the empty or partial list
                // still takes the success path below. For example, an array of 10 that fails at
                // index 4 returns 4 orders.
                JSONArray jsonArray = FlightJsonParser.getJSONArrayPoxy("list", jRoot.getJSONObject("result"));
                this.orderCount = jsonArray.length();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    orders.add(new OrderInfo(json));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty first page returns null. OrderLoadErrorRunnable later reads orderCount 0 to
            // show the empty view instead of the error view. A later empty page keeps the orders.
            if (this.orderCount == 0 && showItemList.isEmpty()) {
                orders = null;
            } else {
                // The success state change is posted, while the list page is refreshed right away
                // on the current thread.
                this.mActivity.post(new OrderLoadCompleteRunnable(this));
                ((FlightOrderListActivity) this.mActivity).refreshOrderList();
            }
        }
        return orders;
    }

    /**
     * OrderLoadErrorRunnable tells an empty first page (orderCount 0) from a failed one.
     */
    @Override
    protected final void showEmpty(boolean isNetWorkError) {
        // With -1, OrderLoadErrorRunnable calls updateEmptyState(true) instead of showing the
        // empty view.
        this.orderCount = -1;
        showError();
    }

    @Override
    protected final void showError() {
        // Only the state change is posted, while refreshOrderList runs at once.
        this.mActivity.post(new OrderLoadErrorRunnable(this));
        ((FlightOrderListActivity) this.mActivity).refreshOrderList();
    }

    @Override
    protected final MySimpleAdapter createAdapter(IMyActivity activity, HttpGroup httpGroup, AdapterView adapterView, ArrayList<?> data) {
        Log.d("FlightOrderNextPageLoader", "createAdapter");
        // The same data list is passed both as adapter data and as itemList, with empty from and
        // to arrays, so row binding is done in OrderItemAdapter.getView.
        return new OrderItemAdapter(this, activity, data, R.layout.flight_order_item, new String[0], new int[0], data);
    }

    @Override
    public final void setPageSizeParamKey(String str) {
        this.pageSizeParamKey = str;
    }

    @Override
    public final void setPageNumParamKey(String str) {
        this.pageNumParamKey = str;
    }

    @Override
    public final void setSelection(int i) {
    }

    /**
     * Caches one order row's views. OrderItemAdapter stores the holder as the row's tag, so the
     * view lookups run once per inflated row.
     */
    static final class OrderItemHolder {
        LinearLayout contentLayout;
        LinearLayout insuranceInnerLayout;
        LinearLayout insuranceLayout;
        TextView flightNameView;
        TextView flightTimeView;
        Button payButton;
        RelativeLayout deleteOrderLayout;
        TextView statusView;
        TextView totalAmountView;

        OrderItemHolder() {
        }
    }

    /**
     * Declares no methods; the list page supplies an instance through setListener.
     */
    public interface OrderLoaderListener {
    }
}

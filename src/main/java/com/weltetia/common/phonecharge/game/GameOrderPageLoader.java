/*
 * Pages through game charge orders for QBGameOrderListActivity, building on NextPageLoader. Before
 * each request it writes the page number and size into the request params and limits the request
 * to one attempt. Each response is parsed from its result object into GameOrder items, and the
 * pay-back URL is kept for the pay button. After every page, and on empty or error results, it
 * calls back into the activity, using refreshRecords or reloadRecords depending on isNew.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.phonecharge.model.GameOrder;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GameOrderPageLoader extends NextPageLoader {
    /**
     * 上下文
     */
    IMyActivity activity = null;
    /**
     * 订单列表
     */
    private ArrayList<GameOrder> orders = null;

    /**
     * Order count from the last result. It defaults to 10 when the field is absent.
     */
    private int totalCount = 0;

    /**
     * Pay-back URL from the latest page. GameOrderPayClickListener reads it when it starts a
     * payment.
     */
    String payBackUrl;

    /**
     * 连续空白页的个数
     */
    private int emptyPageCount = 0;

    /**
     * 游戏订单加载更多，Loader
     *
     * @param activity
     * @param adapterView
     * @param emptyView
     * @param functionId
     * @param params
     * @param keyForPageNumInfo
     * @param isNew
     */
    public GameOrderPageLoader(IMyActivity activity, AdapterView adapterView, View emptyView, String functionId, JSONObject params, String keyForPageNumInfo, boolean isNew) {
        super(activity, adapterView, emptyView, functionId, params, keyForPageNumInfo);
        this.activity = activity;
        this.isNew = isNew;
    }

    /**
     * true makes each page or error call refreshRecords, false calls reloadRecords.
     */
    private boolean isNew = false;

    @Override
    protected void handleParamsBeforeLoading() {
        try {
            // Uses the page number and size keys set up in the base class. A JSONException is only
            // logged at verbose level.
            this.getParams().put(this.pageNumParamKey, this.pageNum);
            this.getParams().put(this.pageSizeParamKey, this.pageSize);
        } catch (JSONException e) {
            if (Log.V) {
                Log.v("NextPageLoader", "JSONException -->> ", e);
            }
        }
    }

    /**
     * 不滚动到指定位置
     *
     * @param position
     */
    @Override
    public void setSelection(int position) {

    }

    protected void handleHttpSetttingBeforeLoading(HttpGroup.HttpSetting httpSetting) {
        super.handleHttpSetttingBeforeLoading(httpSetting);
        // With one attempt, a failed page is not retried here.
        httpSetting.setAttempts(1);
    }

    @Override
    protected ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
        if (Log.I) {
            Log.i("MyGoodsOrderListNextPageLoader", "httpResponse-->>string" + httpResponse.getString());
        }
        JSONObjectProxy jsonObjectProxy = httpResponse.getJSONObject();
        JSONObjectProxy result = jsonObjectProxy.getJSONObjectOrNull("result");
        // Cleared first, so a response without a result object yields an empty page instead of the
        // previous page's orders.
        orders = null;
        if (result != null) {
            totalCount = result.optInt("count", 10);
            payBackUrl = result.optString("payBackUrl");
            orders = GameOrder.toList(result.getJSONArrayOrNull("orderLists"));
        }
        // Counts consecutive empty or missing pages, and any non-empty page resets the count. For
        // example, empty, empty, full gives 1, 2, then 0.
        if (orders == null || orders.isEmpty()) {
            emptyPageCount++;
        } else {
            emptyPageCount = 0;
        }

        // The base loader always receives a list, never null.
        if (orders == null) {
            orders = new ArrayList<>();
        }
        // The activity is cast without a check, so this loader works only inside
        // QBGameOrderListActivity.
        if (isNew) {
            ((QBGameOrderListActivity) activity).refreshRecords();
        } else {
            ((QBGameOrderListActivity) activity).reloadRecords();
        }

        return orders;
    }

    @Override
    protected void showEmpty(boolean isNetWorkError) {
        // Empty results and network errors share the error handling below, so neither shows a
        // separate empty state here.
        showError();
    }

    @Override
    protected void showError() {
        if (isNew) {
            ((QBGameOrderListActivity) activity).refreshRecords();
        } else {
            ((QBGameOrderListActivity) activity).reloadRecords();
        }
    }

    @Override
    protected MySimpleAdapter createAdapter(IMyActivity activity, HttpGroup httpGroup, AdapterView adapterView, ArrayList<?> list) {
        // The from and to arrays are empty because GameOrderAdapter fills each row itself.
        return new GameOrderAdapter(this, activity, list, R.layout.lib_game_charge_record_item, new String[]{}, new int[]{}, activity);
    }
}

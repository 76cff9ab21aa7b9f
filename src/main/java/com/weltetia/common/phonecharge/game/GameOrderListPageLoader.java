/*
 * Pages through game charge orders for a QBGameOrderListActivity on top of NextPageLoader. Before
 * each request it writes the current page number and size into the params and limits the request
 * to one attempt. Each response becomes a list of GameOrder shown through ChargeRecordAdapter.
 * Both toList and showError cast the activity to QBGameOrderListActivity, calling refreshRecords
 * when isNew is set and reloadRecords otherwise, so the activity passed in must be of that type.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.phonecharge.model.GameOrder;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameOrderListPageLoader extends NextPageLoader {
    IMyActivity activity = null;
    /**
     * Number of consecutive pages with no orders; any page that has orders resets it to 0.
     */
    private int emptyPageCount = 0;
    private boolean isNew;
    private ArrayList<GameOrder> orders = null;
    String payBackUrl;
    /**
     * Order count from the most recent result object, or 10 when that object has no count field.
     */
    private int totalCount = 0;

    public GameOrderListPageLoader(IMyActivity iMyActivity, AdapterView adapterView, View view, String requestName,
            JSONObject params, String emptyText, boolean isNew) {
        super(iMyActivity, adapterView, view, requestName, params, emptyText);
        this.activity = iMyActivity;
        this.isNew = isNew;
    }

    @Override // com.weltetia.common.utils.NextPageLoader
    protected final MySimpleAdapter createAdapter(IMyActivity iMyActivity, AdapterView adapterView, ArrayList<?> arrayList) {
        // The adapter gets empty key and view-id arrays, along with this loader and the activity.
        return new ChargeRecordAdapter(this, iMyActivity, arrayList, R.layout.lib_game_charge_record_item,
                new String[0], new int[0], iMyActivity);
    }

    @Override // com.weltetia.common.utils.NextPageLoader
    protected final void handleHttpSetttingBeforeLoading(HttpGroup.HttpSetting httpSetting) {
        super.handleHttpSetttingBeforeLoading(httpSetting);
        // Applied after the base settings, so the single attempt replaces any attempt count the
        // base set.
        httpSetting.setAttempts(1);
    }

    @Override // com.weltetia.common.utils.NextPageLoader
    protected final void handleParamsBeforeLoading() {
        try {
            // The page number and size are written into the same params object before every load,
            // replacing the previous page's values under the same keys.
            getParams().put(this.pageNumParamKey, this.pageNum);
            getParams().put(this.pageSizeParamKey, this.pageSize);
        } catch (JSONException e) {
            if (Log.V) {
                Log.v("NextPageLoader", "JSONException -->> ", e);
            }
        }
    }

    @Override // com.weltetia.common.utils.NextPageLoader
    protected final void showError() {
        if (this.isNew) {
            ((QBGameOrderListActivity) this.activity).refreshRecords();
        } else {
            ((QBGameOrderListActivity) this.activity).reloadRecords();
        }
    }

    @Override // com.weltetia.common.utils.NextPageLoader
    protected final ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
        if (Log.I) {
            Log.i("MyGoodsOrderListNextPageLoader", "httpResponse-->>string" + httpResponse.getString());
        }
        JSONObjectProxy jSONObjectOrNull = httpResponse.getJSONObject().getJSONObjectOrNull("result");
        // Without a result object, totalCount and payBackUrl keep whatever the previous page set,
        // and the page has no orders.
        if (jSONObjectOrNull == null) {
            this.orders = null;
        } else {
            this.totalCount = jSONObjectOrNull.optInt("count", 10);
            this.payBackUrl = jSONObjectOrNull.optString("payBackUrl");
            this.orders = GameOrder.toList(jSONObjectOrNull.getJSONArrayOrNull("orderLists"));
        }
        if (this.orders == null || this.orders.isEmpty()) {
            // Two empty pages in a row leave emptyPageCount at 2, and the next page with orders
            // resets it to 0.
            this.emptyPageCount++;
        } else {
            this.emptyPageCount = 0;
        }
        if (this.orders == null) {
            // Null is replaced with an empty list only after the counting above, so the base
            // loader always gets a non-null list.
            this.orders = new ArrayList<>();
        }
        // The activity is told to refresh or reload on every parsed page, before the list is
        // returned.
        if (this.isNew) {
            ((QBGameOrderListActivity) this.activity).refreshRecords();
            return this.orders;
        }
        ((QBGameOrderListActivity) this.activity).reloadRecords();
        return this.orders;
    }

    @Override // com.weltetia.common.utils.NextPageLoader
    public final void setSelection(int i) {
    }
}

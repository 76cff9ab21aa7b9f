/*
 * Loads a floor's product list and puts it into the activity's ListView. load shows the loading
 * state and sends functionId with its JSON params; the products in the reply are grouped into rows
 * of two for the adapter. Views change only in posted tasks, and an empty result or a failed
 * request both end in the empty view.
 */
package com.weltetia.app.mall.home;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 楼层商品列表的数据：请求楼层的 functionId，结果 wareInfo 中的商品每两件一行交给列表；无商品或出错时显示空页面。
 */
class FloorProductListController implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {

    final FloorProductListActivity activity;

    FloorProductListController(FloorProductListActivity activity) {
        this.activity = activity;
    }

    void load(String functionId, String paramsJson) {
        activity.post(new ShowLoadingRunnable(this));
        JSONObject params;
        try {
            // Null params send "{}"; unparsable params send an empty object, so the request still
            // goes out.
            params = new JSONObject(paramsJson == null ? "{}" : paramsJson);
        } catch (JSONException e) {
            params = new JSONObject();
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(functionId);
        setting.setJsonParams(params);
        // Failures are not reported to the user; onError shows the empty view instead.
        setting.setNotifyUser(false);
        setting.setListener(this);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        ArrayList<Product> products = json == null ? null : Product.toList(json.getJSONArrayOrNull("wareInfo"), 0);
        if (products == null || products.isEmpty()) {
            showEmpty();
            return;
        }
        final ArrayList<Product[]> rows = new ArrayList<Product[]>();
        // Example: 5 products give rows [0,1], [2,3] and [4], so the last row may hold one
        // product.
        for (int i = 0; i < products.size(); i += 2) {
            rows.add(i + 1 < products.size() ? new Product[]{products.get(i), products.get(i + 1)} : new Product[]{products.get(i)});
        }
        activity.post(new Runnable() {
            @Override
            public void run() {
                FloorProductAdapter adapter = new FloorProductAdapter(FloorProductListController.this, activity, rows,
                        R.layout.floor_product_listview_item, new String[0], new int[0]);
                // The header task runs before the adapter is attached to the list.
                new AddHeaderTask(FloorProductListController.this, adapter).run();
                activity.mListView.setAdapter(adapter);
                // The loading view hides only after the list has its adapter.
                activity.loadingView.setVisibility(View.GONE);
                activity.mListView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        // A failed request looks the same as an empty result.
        showEmpty();
    }

    private void showEmpty() {
        activity.post(new Runnable() {
            @Override
            public void run() {
                new ShowEmptyTask(FloorProductListController.this).run();
                activity.loadingView.setVisibility(View.GONE);
            }
        });
    }
}

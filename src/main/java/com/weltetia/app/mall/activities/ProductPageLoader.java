/*
 * Pages the activity's product list through NextPageLoader and reshapes each page for a two-column
 * grid. toList reads the products from "cmsActivityWareList", or from "wareInfoList" when that key
 * is absent, and folds each pair into one ActivityDetailDefaults row. createAdapter builds a
 * ProductGridAdapter over these rows and also stores it on the owning ActivitiesDetail. List
 * errors reach the screen as handler message 5.
 */
package com.weltetia.app.mall.activities;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 活动内商品列表data加载
 */
final class ProductPageLoader extends NextPageLoader {

    /**
     * The screen that supplies the handler, priceIcon and activity data, and whose adapter field
     * createAdapter sets.
     */
    final ActivitiesDetail detail;

    ProductPageLoader(ActivitiesDetail activitiesDetail, IMyActivity activity, AdapterView adapterview, View footerview, String functionId,
        JSONObject productListParam) {
        // Requests go through the activity's asynchronous HTTP pool, using functionId and
        // productListParam as the call and its parameters.
        super(activity, activity.getHttpGroupaAsynPool(), adapterview, footerview, functionId, productListParam);
        detail = activitiesDetail;
    }

    /**
     * Left empty, so this loader never changes the list's selection.
     */
    @Override
    public final void setSelection(int view) {

    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        super.onEnd(httpResponse);
    }

    @Override
    protected final ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy jSONObject = httpResponse.getJSONObject();
        if (Log.D) {
            Log.d("ActivitiesDetail", "NextPageLoader-->>toList()-->> jsonObject:" + jSONObject);
        }
        ArrayList<Product> list = new ArrayList<Product>();
        ArrayList<ActivitiesDetail.ActivityDetailDefaults> list2 = new ArrayList<ActivitiesDetail.ActivityDetailDefaults>();
        // When both keys are present, "cmsActivityWareList" is used and "wareInfoList" is ignored.
        if (jSONObject != null && !jSONObject.isNull("cmsActivityWareList")) {
            list = Product.toList(jSONObject.getJSONArrayOrNull("cmsActivityWareList"), 20);
        } else if (jSONObject != null && !jSONObject.isNull("wareInfoList")) {
            list = Product.toList(jSONObject.getJSONArrayOrNull("wareInfoList"), 20);
        }
        if (Log.D) {
            Log.d("ActivitiesDetail", "NextPageLoader-->>toList()-->> list:" + list);
            Log.d("ActivitiesDetail", "NextPageLoader-->>getAllProductList():" + getAllProductList());
        }
        //每两个商品组成一行
        if (((list != null) && list.size() > 0) || (getAllProductList() != null && getAllProductList().size() > 0)) {
            // Products are taken two at a time; for example, 5 products give rows (0,1), (2,3) and
            // (4). The last row has only a left half, and its unset right fields make the adapter
            // hide the right cell.
            for (int i = 0; i < list.size(); i = i + 2) {
                ActivitiesDetail.ActivityDetailDefaults leftAndRightProduct = new ActivitiesDetail.ActivityDetailDefaults();
                //左侧
                if (list.get(i) != null) {
                    // Left mapping: title holds the image URL, imageUrl the name, shareUrl the
                    // price and beginTime the id. ProductGridAdapter and ProductClickListener read
                    // the fields under this same mapping.
                    leftAndRightProduct.title = list.get(i).getImageUrl();
                    leftAndRightProduct.imageUrl = list.get(i).getName();
                    leftAndRightProduct.shareUrl = list.get(i).getJdPrice();
                    leftAndRightProduct.beginTime = list.get(i).getId();
                }
                //右侧
                if (i + 1 < list.size() && list.get(i + 1) != null) {
                    // Right mapping: content holds the image URL, tag the name, buttonText the
                    // price and endTime the id.
                    leftAndRightProduct.content = list.get(i + 1).getImageUrl();
                    leftAndRightProduct.tag = list.get(i + 1).getName();
                    leftAndRightProduct.buttonText = list.get(i + 1).getJdPrice();
                    leftAndRightProduct.endTime = list.get(i + 1).getId();
                }
                list2.add(leftAndRightProduct);
            }
        }
        // Returns row objects rather than Products, so the base loader and the adapter work with
        // rows.
        return list2;
    }

    /**
     * The header stays when the list is empty; only a network error is told, as message 5.
     */
    @Override
    protected final void showEmpty(boolean isNetWorkError) {
        if (isNetWorkError) {
            detail.handler.sendEmptyMessage(5);
        }
    }

    @Override
    protected final void showError() {
        if (Log.D) {
            Log.d("ActivitiesDetail", "PromotionProductListActivity-->>handleGridView()方法出错");
        }
        // Uses the same message 5 as a network error in showEmpty, so the screen sees both cases
        // the same way.
        detail.handler.sendEmptyMessage(5);
    }

    @Override
    protected final MySimpleAdapter createAdapter(IMyActivity iMyActivity, HttpGroup httpGroup, AdapterView adapterview, ArrayList<?> itemList) {
        if (Log.D) {
            Log.d("ActivitiesDetail", "NextPageLoader-->>createAdapter()-->>itemList:" + itemList.size());
        }
        // Each call replaces the screen's adapter reference. The single field mapping binds
        // "rightName" to the right name view, and getView then overwrites that view.
        detail.adapter =
            new ProductGridAdapter(this, iMyActivity, itemList, R.layout.activities_product_list, new String[] { "rightName" },
                new int[] { R.id.activities_product_list_item_right_name });
        return detail.adapter;
    }
}

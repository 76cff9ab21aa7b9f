/*
 * Plugs the followed-product list into NextPageLoader. toList turns each response's favoriteList
 * into Products, createAdapter builds a two-line row adapter, and the showEmpty and showError
 * hooks drive the activity's empty layout. The activity's loadFailed flag records whether the last
 * outcome was a network failure: building an adapter clears it and showEmpty sets it.
 */
package com.weltetia.common.sample;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The followed products page by page (favoriteList), each row its product's name and price; an empty
 * first page or a failed request shows the page's empty or error state.
 */
class FavoriteProductAdapter extends NextPageLoader {

    final JshopFavoListActivity activity;

    FavoriteProductAdapter(JshopFavoListActivity activity, IMyActivity myActivity, ListView listView,
            View loadingView, String functionId, JSONObject params, String noDataTip) {
        super(myActivity, listView, loadingView, functionId, params, noDataTip);
        this.activity = activity;
    }

    @Override
    protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
        // The second argument 0 is passed to Product.toList as it stands.
        return Product.toList(response.getJSONObject().getJSONArrayOrNull("favoriteList"), 0);
    }

    @Override
    protected MySimpleAdapter createAdapter(IMyActivity myActivity, HttpGroup httpGroup, AdapterView adapterView,
            ArrayList<?> list) {
        // A list is arriving, so an earlier failure no longer holds and the filter entry is shown.
        activity.loadFailed = false;
        activity.filterText.setVisibility(View.VISIBLE);
        // Each row maps the item's "name" to text1 and "jdPrice" to text2.
        return new MySimpleAdapter(myActivity, list, android.R.layout.simple_list_item_2,
                new String[]{"name", "jdPrice"}, new int[]{android.R.id.text1, android.R.id.text2});
    }

    @Override
    protected void showEmpty(boolean isNetWorkError) {
        activity.loadFailed = isNetWorkError;
        activity.emptyLayout.setVisibility(View.VISIBLE);
        // True shows the network error, false the plain empty page.
        if (isNetWorkError) {
            activity.showNetworkError();
        } else {
            activity.showEmptyState();
        }
    }

    @Override
    protected void showError() {
        // Any error is shown as a network error.
        showEmpty(true);
    }

    @Override
    public void setSelection(int pos) {
        // Scrolls the activity's productList.
        activity.productList.setSelection(pos);
    }
}

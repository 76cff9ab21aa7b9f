/*
 * Next-page loader for the shop's product list, built as a NextPageLoader4Main with the activity,
 * HTTP group, list view, loading view and request params. Its toList turns each response's
 * wareInfo array into Product objects.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

import org.json.JSONObject;

final class ProductPageLoader extends NextPageLoader4Main {
    final JShopHomeFloorsFragment fragment;

    ProductPageLoader(JShopHomeFloorsFragment jShopHomeFloorsFragment, IMyActivity

                              activity, HttpGroup httpGroup, AdapterView adapterView, View loadingView, JSONObject mParams) {
        super(activity,httpGroup, adapterView, loadingView, mParams);
        this.fragment = jShopHomeFloorsFragment;
    }

    public final void onDestroy() {
    }

    protected final ArrayList<?> toList(HttpResponse response) {
        // Only the wareInfo array of the response body is read, and the second argument 1 is
        // passed to Product.toList unchanged.
        return Product.toList(response.getJSONObject().getJSONArrayOrNull("wareInfo"), 1);
    }
}

/*
 * Handles the server's reply to an unfollow request for one product. A missing body or a false
 * "result" flag only shows the failure toast. Otherwise a Runnable posted through myActivity takes
 * the product out of the loader's items, checks the adapter, and shows the empty layout when
 * nothing is left. A transport error also ends in the failure toast, and onReady does nothing.
 */
package com.weltetia.common.sample;

import android.view.View;

import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * The answer of cancelFavorite: a product no longer followed leaves the list; when it was the
 * last, the empty state shows.
 */
class CancelFavoriteListener implements HttpGroup.OnCommonListener {

    /**
     * Its productList and emptyLayout are read after the removal.
     */
    final JshopFavoListActivity activity;
    final NextPageLoader loader;
    final IMyActivity myActivity;
    final Product product;

    CancelFavoriteListener(JshopFavoListActivity activity, NextPageLoader loader, IMyActivity myActivity,
            Product product) {
        this.activity = activity;
        this.loader = loader;
        this.myActivity = myActivity;
        this.product = product;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        if (json == null || !json.optBoolean("result")) {
            ToastUtils.shortToast("取消关注失败");
            return;
        }
        myActivity.post(new Runnable() {
            @Override
            public void run() {
                // Removal comes first so the count check below sees the shortened list: with one
                // product left, it is removed, the count drops to 0 and the empty state appears.
                loader.modifyData(new NextPageLoader.ItemModifier() {
                    @Override
                    public void modify(ArrayList<Object> items) {
                        // ArrayList.remove(Object) matches by equals, so this Product must equal
                        // an item in the list for anything to be removed.
                        items.remove(product);
                    }
                });
                // A null adapter counts as empty too.
                if (activity.productList.getAdapter() == null || activity.productList.getAdapter().getCount() == 0) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.showEmptyState();
                }
                ToastUtils.shortToast("已取消关注");
            }
        });
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        ToastUtils.shortToast("取消关注失败");
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }
}

/*
 * Handles the reply to an unfollow request for one shop in the followed-shops list. Only a reply
 * whose "follow" flag is false counts as success. In that case the shop is removed from the list
 * through myActivity.post, the adapter is refreshed and the empty state is shown once nothing is
 * left. Any other reply, and any error, only shows a failure toast.
 */
package com.weltetia.common.sample;

import android.view.View;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.Entity.ShopInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * followShop's answer to an unfollow: a shop no longer followed leaves the list; when it was the
 * last, the empty state shows.
 */
class UnfollowShopListener implements HttpGroup.OnCommonListener {

    final JshopFavoListActivity activity;
    final ShopInfo shop;
    final ArrayList list;
    final IMyActivity myActivity;

    UnfollowShopListener(JshopFavoListActivity activity, ShopInfo shop, ArrayList list, IMyActivity myActivity) {
        this.activity = activity;
        this.shop = shop;
        this.list = list;
        this.myActivity = myActivity;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        // A missing "follow" field defaults to true, so only an explicit false is taken as
        // unfollowed.
        if (json == null || json.optBoolean("follow", true)) {
            ToastUtils.shortToast("取消关注失败");
            return;
        }
        // The list removal and the adapter refresh run inside the posted Runnable rather than
        // directly in this callback.
        myActivity.post(new Runnable() {
            @Override
            public void run() {
                // remove(Object) drops the first element equal to shop. If no element is equal,
                // the list is unchanged and the success toast still shows.
                list.remove(shop);
                activity.shopAdapter.notifyDataSetChanged();
                if (list.isEmpty()) {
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

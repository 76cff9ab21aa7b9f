/*
 * Applies a detail response to the fragment. It clears loading and stops load-more, then either
 * shows an error or parses the activity object into ActivityInfo2 and a ShopInfo. In the second
 * case it updates the hosting JShopDynamicDetailActivity, binds the data and decides whether the
 * list footer hint appears. It reads page, loadType and thisActivity, and writes isLoading,
 * isLastPage and activityType on the fragment.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.ActivityInfo2;
import com.weltetia.common.sample.jshop.Entity.ShopInfo;
import com.weltetia.common.sample.jshop.JShopDynamicDetailActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

class DynamicDetailResultRunnable implements Runnable {
    final DynamicDetailHttpListener parent;
    final HttpResponse response;

    DynamicDetailResultRunnable(DynamicDetailHttpListener parent, HttpResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        parent.detailFragment.isLoading = false;
        if (parent.detailFragment.listView != null) {
            parent.detailFragment.listView.stopLoadMore();
        }
        // Stays empty when thisActivity is null. An error shown then has empty text unless the
        // response carries errorMsg.
        String errotStr = "";
        if (parent.detailFragment.thisActivity != null) {
            errotStr = parent.detailFragment.thisActivity.getResources().getString(R.string.jshop_dynamic_detail_error_msg);
        }
        if (response != null) {
            Log.d("JShopDynamicNormalDetailFragment", " onEnd , response ===> : " + response.getJSONObject());
            JSONObjectProxy jsonObject = response.getJSONObject();
            // A body without an activity object is treated as an error even though JSON was
            // parsed. The errorMsg field overrides the resource text when present.
            if (jsonObject == null || jsonObject.optJSONObject("activity") == null) {
                String errorMsg = (jsonObject != null) ? jsonObject.optString("errorMsg", errotStr) : errotStr;
                parent.detailFragment.showError(errorMsg);
            } else {
                // The activity's comment index is reset only on the first page load.
                if (parent.detailFragment.page == 1) {
                    if (parent.detailFragment.thisActivity instanceof JShopDynamicDetailActivity) {
                        ((JShopDynamicDetailActivity) parent.detailFragment.thisActivity).setCommentIndex(1);
                    }
                }
                // A missing hasNext reads as false, so that page counts as the last one.
                parent.detailFragment.isLastPage = !jsonObject.optBoolean("hasNext");
                JSONObject jb = jsonObject.optJSONObject("activity");
                try {
                    // commentSwitch is copied into the activity object before ActivityInfo2 reads
                    // it; a missing key copies as an empty string.
                    jb.put("commentSwitch", jsonObject.optString("commentSwitch"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ShopInfo shopInfo = new ShopInfo();
                // Without a shopInfo object, the ShopInfo keeps its default fields but is still
                // bound.
                JSONObject shopInfoJson = jsonObject.optJSONObject("shopInfo");
                if (shopInfoJson != null) {
                    shopInfo.shopName = shopInfoJson.optString("shopName");
                    shopInfo.logoUrl = shopInfoJson.optString("logoUrl");
                    shopInfo.shopScore = shopInfoJson.optInt("followCount");
                }
                ActivityInfo2 activityInfo = new ActivityInfo2(jb);
                parent.detailFragment.activityType = activityInfo.activityType;
                if (parent.detailFragment.thisActivity != null) {
                    // The title, entity and shop-home visibility are updated only for loadType 1
                    // and only on the detail activity.
                    if (parent.detailFragment.thisActivity instanceof JShopDynamicDetailActivity
                            && parent.loadType == 1) {
                        ((JShopDynamicDetailActivity) parent.detailFragment.thisActivity).setTitleText(activityInfo.shopName);
                        ((JShopDynamicDetailActivity) parent.detailFragment.thisActivity).setDetailEntity(activityInfo);
                        // The shop home entry is hidden only when neither shopId nor venderId is
                        // positive.
                        if (activityInfo.shopId <= 0 && activityInfo.venderId <= 0) {
                            ((JShopDynamicDetailActivity) parent.detailFragment.thisActivity).setShopHomeVisibility(View.GONE);
                        }
                    }
                }
                parent.detailFragment.bindData(activityInfo, shopInfo);
                // The footer rule below depends on this flag only for type 12. On the last page,
                // type 12 shows the hint only when joinStatus is 1. Types 3, 11, 13 and 16 never
                // show it, and any other type does.
                boolean isShow = activityInfo.joinStatus == 1;
                // 最后一页且类型不属于下列几种时显示底部提示
                if (parent.detailFragment.isLastPage
                        && activityInfo.activityType != 11
                        && activityInfo.activityType != 3
                        && (isShow || activityInfo.activityType != 12)
                        && activityInfo.activityType != 13
                        && activityInfo.activityType != 16) {
                    parent.detailFragment.listView.setFooterHintVisible(true);
                    parent.detailFragment.listView.setFooterText(R.string.jshop_dynamic_detail_footer, R.color.jshop_dynamic_detail_footer, true);
                } else {
                    parent.detailFragment.listView.setFooterHintVisible(false);
                }
            }
        } else {
            parent.detailFragment.showError(errotStr);
        }
    }
}

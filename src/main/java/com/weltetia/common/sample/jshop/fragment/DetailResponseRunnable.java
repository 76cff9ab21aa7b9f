/*
 * Applies a finished detail request to a JShopDynamicNormalDetailFragment, running wherever the
 * fragment's post schedules it. It clears isLoading and stops load-more. It then either shows an
 * error message or parses the response's activity object into a ShopDynamicInfo.ShopActivity,
 * appends it, sets the footer and shareUrl, and binds the data into a JShopDynamicDetailActivity
 * host.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.ShareInfo2;
import com.weltetia.common.sample.jshop.JShopDynamicDetailActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

final class DetailResponseRunnable implements Runnable {
    final DetailHttpListener listener;
    final HttpGroup.HttpResponse response;

    DetailResponseRunnable(DetailHttpListener detailHttpListener, HttpGroup.HttpResponse httpResponse) {
        this.listener = detailHttpListener;
        this.response = httpResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str;
        this.listener.fragment.isLoading = false;
        if (this.listener.fragment.xListView != null) {
            this.listener.fragment.xListView.stopLoadMore();
        }
        // The default message, shown when the response is null or its JSON is null. It is also the
        // fallback when the JSON has no errorMsg.
        String string = this.listener.fragment.mActivity.getResources().getString(R.string.jshop_dynamic_detail_error_msg);
        if (this.response != null) {
            Log.d("JShopDynamicNormalDetailFragment", " onEnd , response ===> : " + this.response.getJSONObject());
            JSONObjectProxy jSONObject = this.response.getJSONObject();
            // A response counts as failed when its JSON is null or has no activity object. In that
            // case the server's errorMsg is shown if present, and the method returns.
            if (jSONObject == null || jSONObject.optJSONObject("activity") == null) {
                if (jSONObject != null) {
                    str = jSONObject.optString("errorMsg", this.listener.fragment.mActivity.getResources().getString(R.string.jshop_dynamic_detail_error_msg));
                } else {
                    str = string;
                }
                JShopDynamicNormalDetailFragment.showErrorMessage(this.listener.fragment, str);
                return;
            }
            // This check uses the fragment's current pageNum, while the later binding checks use
            // requestPage, the page captured when the request was made.
            if (this.listener.fragment.pageNum == 1 && (this.listener.fragment.mActivity instanceof JShopDynamicDetailActivity)) {
                ((JShopDynamicDetailActivity) this.listener.fragment.mActivity).setPageState(1);
            }
            // A missing hasNext reads as false, so the page is then treated as the last one.
            this.listener.fragment.isLastPage = !jSONObject.optBoolean("hasNext");
            JSONObject optJSONObject = jSONObject.optJSONObject("activity");
            try {
                // Copies the top-level commentSwitch into the activity object so it is part of
                // what the ShopActivity constructor receives. A JSONException is only printed, and
                // parsing goes on.
                optJSONObject.put("commentSwitch", jSONObject.optString("commentSwitch"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ShopDynamicInfo.ShopActivity shopActivity = new ShopDynamicInfo.ShopActivity(optJSONObject);
            if (this.listener.fragment.mActivity != null && (this.listener.fragment.mActivity instanceof JShopDynamicDetailActivity) && this.listener.requestPage == 1) {
                ((JShopDynamicDetailActivity) this.listener.fragment.mActivity).setShopName(shopActivity.shopName);
                ((JShopDynamicDetailActivity) this.listener.fragment.mActivity).bindActivity(shopActivity);
            }
            JShopDynamicNormalDetailFragment.appendActivity(this.listener.fragment, shopActivity);
            // The footer hint shows only on the last page when activityType is neither 11 nor 3.
            // For example, isLastPage true with type 3 still hides it.
            if (!this.listener.fragment.isLastPage || shopActivity.activityType == 11 || shopActivity.activityType == 3) {
                this.listener.fragment.xListView.setFooterHintVisible(false);
            } else {
                this.listener.fragment.xListView.setFooterHintVisible(true);
                this.listener.fragment.xListView.setFooterText(R.string.jshop_dynamic_detail_footer, R.color.jshop_dynamic_detail_footer, true);
            }
            JSONObject optJSONObject2 = jSONObject.optJSONObject("shareInfo");
            if (optJSONObject2 != null) {
                // The parsed share info is stored on the activity as shopEntity, and its url
                // becomes the fragment's shareUrl. Without a shareInfo object, both keep their
                // earlier values.
                ShareInfo2 shareInfo = shopActivity.shopEntity = new ShareInfo2(optJSONObject2);
                this.listener.fragment.shareUrl = shareInfo.url;
            }
            // bindShareInfo runs after shopEntity has been set, so the host receives the share
            // data parsed just above.
            if (this.listener.fragment.mActivity != null && (this.listener.fragment.mActivity instanceof JShopDynamicDetailActivity) && this.listener.requestPage == 1) {
                ((JShopDynamicDetailActivity) this.listener.fragment.mActivity).bindShareInfo(shopActivity);
                return;
            }
            return;
        }
        // A null response shows the default error message.
        JShopDynamicNormalDetailFragment.showErrorMessage(this.listener.fragment, string);
    }
}

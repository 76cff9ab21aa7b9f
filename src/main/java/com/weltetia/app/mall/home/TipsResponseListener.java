/*
 * HTTP callback that checks a home tips response and, if every check passes, posts TipsShowTask to
 * display the tip and sends an exposure event. Each check returns early, so a missing tips view, a
 * non-zero code, a short tips object, a missing or past expiry time, or an empty title, image or
 * link shows nothing. Errors and ready events are ignored.
 */
package com.weltetia.app.mall.home;

import android.graphics.Rect;
import android.text.TextUtils;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

final class TipsResponseListener implements HttpGroup.OnCommonListener {
    final JDHomeFragment fragment;
    TipsResponseListener(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onEnd(HttpGroup.HttpResponse httpResponse){
        if (fragment.tipsView == null) {
            return;
        }
        JSONObjectProxy responseJSON = httpResponse.getJSONObject();

        if (responseJSON == null || responseJSON.optInt("code", 0) != 0) {
            return;
        }

        JSONObject tips = responseJSON.optJSONObject("tips");
        // A tips object with fewer than five keys is rejected as incomplete.
        if (tips == null || tips.length() < 5) {
            return;
        }

        // msg_invalid_time is multiplied by 1000 to get milliseconds for the comparison with
        // System.currentTimeMillis; a missing value gives 0 and is rejected.
        long validfTime = tips.optLong("msg_invalid_time", 0) * 1000;
        if (validfTime <= 0 || validfTime < System.currentTimeMillis()) {
            return;
        }

        String title = tips.optString("title", "");
        String imgUrl = tips.optString("imgUrl", "");
        String url = tips.optString("url", "");
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(url)) {
            return;
        }

        // Track id layout is new_category_msg_title_shop_sku_3_activity, plus _subActivity when
        // present; with no ids it becomes new_none_none_title_none_none_3_none.
        StringBuffer trackId = new StringBuffer();
        trackId.append("new_");
        trackId.append(tips.optString("business_category_id", "none"));
        trackId.append("_");
        trackId.append(tips.optString("msg_id", "none"));
        trackId.append("_");
        trackId.append(title);
        trackId.append("_");
        trackId.append(tips.optString("shopId", "none")); // 店铺id
        trackId.append("_");
        trackId.append(tips.optString("skuId", "none")); // 商品id
        trackId.append("_");
        trackId.append("3");
        trackId.append("_");
        trackId.append(tips.optString("activityId", "none")); // 活动id
        String subActivityId = tips.optString("subActivityId", ""); // 二级活动id
        if (!TextUtils.isEmpty(subActivityId)) {
            trackId.append("_");
            trackId.append(subActivityId);
        }

        // The view work runs in TipsShowTask; the exposure event below is sent right away and does
        // not wait for the tip to appear.
        fragment.post(new TipsShowTask(this, imgUrl, title, url, trackId.toString()));

        Rect outRect = new Rect();
        fragment.thisActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        // scrollRate is the scroll position over the real height minus the top of the visible
        // frame, e.g. 500 / (2100 - 100) = 0.25, appended to the exposure track id.
        float scrollRate = (float) fragment.scrollContainer.getScrollY() / (fragment.getRealHeight() - outRect.top);

        JDMtaUtils.sendCommonData(
                fragment.thisActivity,
                "Home_TipsExpo",
                trackId.toString() + "_" + scrollRate,
                "",
                this,
                "",
                "",
                "",
                "Home_Main");
    }

    public final void onError(HttpGroup.HttpError httpError){}

    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams){}
}

/*
 * Turns a network response for a dynamic detail into screen updates on the listener's activity.
 * When the response JSON has an "activity" object, it copies the top-level commentSwitch into it
 * and builds an ActivityInfo2 from it. It then updates the activity's detail fragment, title,
 * entity, shop-home button and comment area, in that order. Otherwise it shows an error message,
 * using the response's errorMsg when there is one and the string resource when there is not.
 */
package com.weltetia.common.sample.jshop;

import android.content.res.Resources;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.ActivityInfo2;
import com.weltetia.common.sample.jshop.Entity.LinkInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

class DynamicDetailResponseHandler implements Runnable {
    final DynamicDetailListener presenter;
    final HttpResponse response;

    DynamicDetailResponseHandler(DynamicDetailListener presenter, HttpResponse response) {
        this.presenter = presenter;
        this.response = response;
    }

    public void run() {
        Resources resources = presenter.activity.getResources();
        // Fallback message for a null response, a response with no parsed JSON, or JSON without
        // errorMsg.
        String defaultMsg = resources.getString(R.string.jshop_dynamic_detail_error_msg);
        if (response != null) {
            Log.d("JShopDynamicDetailActivity", " onEnd , response ===> : " + response.getJSONObject());
            JSONObjectProxy objectProxy = response.getJSONObject();
            if (objectProxy != null && objectProxy.optJSONObject("activity") != null) {
                // The comment index is set to 1 only on success; every failure path goes through
                // resetCommentAndText instead.
                presenter.activity.setCommentIndex(1);
                JSONObject jObjActivity = objectProxy.optJSONObject("activity");
                try {
                    // commentSwitch arrives beside "activity" rather than inside it, so it is
                    // merged in before parsing and ActivityInfo2 can read everything from one
                    // object. A put failure is only logged, and parsing goes on without it.
                    jObjActivity.put("commentSwitch", objectProxy.optString("commentSwitch"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ActivityInfo2 activityInfo = new ActivityInfo2(jObjActivity);

                presenter.activity.showDetailFragment(activityInfo);
                presenter.activity.setTitleText(activityInfo.shopName);
                presenter.activity.setDetailEntity(activityInfo);

                // The shop-home entry is hidden only when both ids are zero or negative; a
                // positive value in either one leaves its visibility unchanged.
                if (activityInfo.shopId <= 0 && activityInfo.venderId <= 0) {
                    presenter.activity.setShopHomeVisibility(View.GONE);
                }

                // shareInfo is optional; when present it is attached to the same object before
                // updateComment receives it.
                JSONObject jObjhsareinfo = objectProxy.optJSONObject("shareInfo");

                if (jObjhsareinfo != null) {
                    activityInfo.shareInfo = new LinkInfo(jObjhsareinfo);
                }

                presenter.activity.updateComment(activityInfo);

            } else {
                // Parsed JSON that lacks "activity" uses its errorMsg, which defaults to the same
                // resource string when absent.
                defaultMsg = objectProxy != null ? objectProxy.optString("errorMsg", presenter.activity.getResources().getString(R.string.jshop_dynamic_detail_error_msg)) : defaultMsg;
                presenter.activity.resetCommentAndText(defaultMsg);
            }
        } else {
            presenter.activity.resetCommentAndText(defaultMsg);
        }
    }
}

/*
 * Handles the reply that maps a coupon to its shop. When the JSON carries a venderId, the id is
 * wrapped as {"venderId": id} under the "brand.json" key of a Bundle, and the shop page is opened
 * through activity.post. Nothing on screen changes for a reply without JSON, a reply without
 * venderId, a JSONException or an HTTP error.
 */
package com.weltetia.app.mall.personel;

import android.os.Bundle;

import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.HttpGroup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The getVenderIdByCouponId reply: a coupon of a shop opens that shop's page.
 */
final class VenderIdListener implements HttpGroup.OnCommonListener {
    final MyCouponAndGiftCardActivity activity;

    VenderIdListener(MyCouponAndGiftCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (httpResponse.getJSONObject() == null) {
            return;
        }
        String venderId = httpResponse.getJSONObject().getStringOrNull("venderId");
        if (venderId == null) {
            return;
        }
        final Bundle bundle = new Bundle();
        try {
            bundle.putString("brand.json", new JSONObject().put("venderId", venderId).toString());
        } catch (JSONException e) {
            return;
        }
        // The jump runs through the activity's post rather than directly inside the HTTP callback.
        activity.post(new Runnable() {
            @Override
            public void run() {
                JumpUtils2.jumpToShop(activity, bundle, new SourceEntity("myCoupon", ""));
            }
        });
    }
}

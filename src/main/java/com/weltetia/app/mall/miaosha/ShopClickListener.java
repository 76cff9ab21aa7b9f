/*
 * Click handler for the sold-out page's jump button. With gid 1 and a shop id, it opens the shop
 * home page through a deep link. With gid 0 and a URL in unusedTitle, it opens that URL through
 * CommercialJumper. In any other case it does nothing. Each branch then sends a tracking event
 * that names its target page.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ShopClickListener implements View.OnClickListener {
    final MiaoShaSoldOutActivity activity;

    ShopClickListener(MiaoShaSoldOutActivity miaoShaSoldOutActivity) {
        this.activity = miaoShaSoldOutActivity;
    }

    public final void onClick(View view) {
        // gid holds the response's jumpType, so the shop branch needs jumpType 1 and a non-empty
        // shopId.
        if (!TextUtils.isEmpty(this.activity.mShopId) && this.activity.gid == 1) {
            JSONObject jSONObject = new JSONObject();
            // A failed put is only logged, and the shop page is still opened with the empty
            // object.
            try {
                jSONObject.put("shopId", this.activity.mShopId);
            } catch (JSONException e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent();
            // The shop id travels as a JSON string under "brand.json" in the extras Bundle handed
            // to the deep-link helper.
            intent.putExtra("brand.json", jSONObject.toString());
            DeepLinkJShopHomeHelper.gotoJShopHome(this.activity.activity, intent.getExtras());
            try {
                // Tracking runs after the jump and catches Throwable, so a tracking failure cannot
                // stop navigation that has already started.
                JDMtaUtils.sendCommonData(this.activity.getThisActivity(), "MoreDiscount_GoToStroll", "店铺_" + this.activity.mShopId, "", this.activity, "", JshopMainShopActivity.class.getName(), "", "MoreDiscount_Main", null);
            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        } else if (!TextUtils.isEmpty(this.activity.unusedTitle) && this.activity.gid == 0) {
            CommercialJumper.jump((BaseActivity) this.activity.activity, this.activity.unusedTitle, (Commercial) null);
            try {
                JDMtaUtils.sendCommonData(this.activity.getThisActivity(), "MoreDiscount_GoToStroll", "卖场", "", this.activity, "", WebActivity.class.getName(), "", "MoreDiscount_Main", null);
            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
    }
}

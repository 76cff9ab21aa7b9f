/*
 * Handles a tap on a banner by passing the NewManChannel event to sendCommonData and then opening
 * the banner's linkUrl through ShopUtils.openUrl.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

final class BannerClickListener implements View.OnClickListener {
    /**
     * Banner JSON that supplies the linkUrl read on each click.
     */
    final JSONObject banner;
    final ShopDynamicAdapter2 adapter;

    BannerClickListener(ShopDynamicAdapter2 adapter, JSONObject banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    public final void onClick(View view) {
        JDMtaUtils.sendCommonData(
                this.adapter.holder.fragment.mActivity,
                "ShopDynamicState_NewManChannel",
                "",
                "",
                this.adapter.holder.fragment.mActivity,
                "",
                "",
                "",
                "ShopDynamicState_Main",
                "");
        // A banner whose linkUrl is missing or empty still sends the event but opens nothing.
        String optString = this.banner.optString("linkUrl");
        if (!TextUtils.isEmpty(optString)) {
            ShopUtils.openUrl(this.adapter.holder.fragment.mActivity, optString);
        }
    }
}

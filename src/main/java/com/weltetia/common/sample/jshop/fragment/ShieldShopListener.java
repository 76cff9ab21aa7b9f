/*
 * Handles the shieldShop response: when code is "0" and result is true, it posts a RemoveItemTask
 * on the activity to remove row pos, and any other response leaves the list unchanged.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

final class ShieldShopListener implements HttpGroup.OnAllListener {
    final ShopDynamicAdapter2 adapter;
    /**
     * Position of the row captured at click time; it is not rechecked against the list when the
     * response arrives.
     */
    final int pos;

    ShieldShopListener(ShopDynamicAdapter2 adapter, int pos) {
        this.adapter = adapter;
        this.pos = pos;
    }

    public final void onStart() {
    }

    public final void onProgress(int max, int progress) {
    }

    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (httpResponse != null) {
            JSONObjectProxy jSONObject = httpResponse.getJSONObject();
            try {
                String string = jSONObject.optString("code");
                // getBoolean throws JSONException when result is missing or cannot be read as a
                // boolean; the catch logs it, so such a response removes nothing.
                boolean z = jSONObject.getBoolean("result");
                if ("0".equals(string) && z) {
                    this.adapter.holder.fragment.mActivity.post(new RemoveItemTask(this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void onError(HttpGroup.HttpError httpError) {
    }
}

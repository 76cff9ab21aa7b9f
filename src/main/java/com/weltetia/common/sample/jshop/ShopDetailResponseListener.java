/*
 * Handles the shop-detail request. On success it copies fields from the response's result object
 * into the activity and posts one runnable per page section. Those runnables read the activity
 * fields when they run, so each field is assigned before the runnable that needs it is posted. On
 * failure it posts an error page, and start and progress events are ignored.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

class ShopDetailResponseListener implements HttpGroup.OnAllListener {
    final JshopDetailActivity activity;

    ShopDetailResponseListener(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpError httpError) {
        // A failed request shows the network-failure page with its retry button.
        this.activity.post(new NetFailErrorShower(this.activity));
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy jSONObject2 = httpResponse.getJSONObject();
        try {
            // A null result and a JSONException both show the request-error page, so no section
            // runnables are posted.
            this.activity.extraJson = jSONObject2.getJSONObject("result");
            if (this.activity.extraJson == null) {
                this.activity.post(new TimeoutErrorShower(this.activity));
                return;
            }
            // A missing shopDetailCompany becomes an empty object, so shopCompany is non-null
            // after any parsed result and the licence click handler proceeds.
            // LicenseVisibilityUpdater checks the raw key instead, to hide the row.
            this.activity.shopCompany = this.activity.extraJson.optJSONObject("shopDetailCompany");
            if (this.activity.shopCompany == null) {
                this.activity.shopCompany = new JSONObject();
            }
            this.activity.post(new LicenseVisibilityUpdater(this));
            // Only isFollowed 1 counts as followed, while 0, a missing key or any other value
            // means not followed.
            this.activity.followed = this.activity.extraJson.optInt("isFollowed") == 1;
            this.activity.post(new FollowStateUpdater(this));
            JSONObject optJSONObject = this.activity.extraJson.optJSONObject("checkChat");
            // Without checkChat, sortFlag and vendorId keep earlier values, and
            // ImStatusUpdater stops after setting visibility.
            if (optJSONObject != null) {
                // code is stored as sortFlag, which ImStatusUpdater only writes to the log.
                this.activity.sortFlag = optJSONObject.optInt("code");
                // venderId is kept for the promotion page opened from the product-sale row.
                this.activity.vendorId = optJSONObject.optString("venderId");
            }
            // imSwitch is read even without checkChat, so row visibility is refreshed on each
            // parsed result. A missing key gives an empty string, which keeps the row visible.
            this.activity.sortType = this.activity.extraJson.optString("imSwitch");
            this.activity.post(new ImStatusUpdater(this, optJSONObject));
            // Without shopInfo, shopName keeps its previous value.
            JSONObject optJSONObject2 = this.activity.extraJson.optJSONObject("shopInfo");
            if (optJSONObject2 != null) {
                this.activity.shopName = optJSONObject2.optString("shopName");
            }
            // shareLink is stored in keyword, as an empty string when absent.
            this.activity.keyword = this.activity.extraJson.optString("shareLink");
            this.activity.post(new ShopDetailUpdater(this));
            // brands is null when absent or not an array, yet BrandListUpdater is posted either
            // way.
            this.activity.shopJsonArray = this.activity.extraJson.optJSONArray("brands");
            this.activity.post(new BrandListUpdater(this));
        } catch (JSONException e) {
            this.activity.post(new TimeoutErrorShower(this.activity));
            e.printStackTrace();
        }
    }
}

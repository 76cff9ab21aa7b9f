/*
 * Turns the outcome of the detail request into a DetailEvent posted through the owning interactor.
 * Code "0" with subCode 1 gives the invalid result. Code "0" otherwise gives SUCCESS, carrying an
 * InventoryDetail copied from "data". A transport error, another code or a JSONException gives an
 * event whose result is the empty string. onReady does nothing.
 */
package com.weltetia.app.mall.inventory.presenter.api;

import com.weltetia.app.mall.inventory.constants.InventoryConstants;
import com.weltetia.app.mall.inventory.event.DetailEvent;
import com.weltetia.app.mall.inventory.model.InventoryDetail;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

final class DetailListener implements HttpGroup.OnCommonListener {

    final DetailInteractor interactor;

    DetailListener(DetailInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        notifyFailure();
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        // A JSONException thrown by any read in this block ends in notifyFailure instead of
        // leaving the listener.
        try {
            String code = jsonObject.getString("code");
            if ("0".equals(code)) {
                // subCode defaults to 0 when absent, so a reply without it takes the success
                // branch.
                int subCode = jsonObject.optInt("subCode", 0);
                if (1 == subCode) {
                    DetailEvent response = new DetailEvent(InventoryConstants.DetailTypes.TYPE, InventoryConstants.DetailTypes.invalidType);
                    interactor.postEvent(response);
                } else {
                    // Each field is read with optString or optInt, so a missing key yields "" or 0
                    // instead of an error. The skus and recommend arrays stay null when their keys
                    // are absent.
                    JSONObject object = jsonObject.optJSONObject("data");
                    InventoryDetail detail = new InventoryDetail();
                    detail.id = object.optString("id");
                    detail.imgHost = object.optString("imghost");
                    detail.inventoryImg = object.optString("inventoryImg");
                    detail.authorInventoryNum = object.optString("authorInventoryNum");
                    detail.mainTitle = object.optString("mainTitle");
                    detail.authorPic = object.optString("authorPic");
                    detail.authorId = object.optString("authorId");
                    detail.authorName = object.optString("authorName");
                    detail.authorSynopsis = object.optString("authorSynopsis");
                    detail.summary = object.optString("summary");
                    detail.hasLiked = object.optInt("hasLiked");
                    detail.hasfollowed = object.optInt("hasfollowed");
                    detail.description = object.optString("desc");
                    detail.unionId = object.optString("unionId");
                    detail.shareUrl = object.optString("shareUrl");
                    detail.pin = object.optString("pin");
                    detail.skus = object.optJSONArray("skus");
                    detail.recommend = object.optJSONArray("recommend");
                    detail.followNums = object.optString("followNums");
                    DetailEvent response = new DetailEvent(InventoryConstants.DetailTypes.TYPE, InventoryConstants.DetailTypes.SUCCESS);
                    // The parsed detail travels only on the SUCCESS event; the invalid and failure
                    // events leave it unset.
                    response.detail = detail;
                    interactor.postEvent(response);
                }
            } else {
                notifyFailure();
            }
        } catch (JSONException e) {
            notifyFailure();
        }
    }

    private void notifyFailure() {
        // Failure is signalled by an empty result string, which differs from both SUCCESS and
        // invalidType.
        DetailEvent response = new DetailEvent(InventoryConstants.DetailTypes.TYPE, "");
        interactor.postEvent(response);
    }
}

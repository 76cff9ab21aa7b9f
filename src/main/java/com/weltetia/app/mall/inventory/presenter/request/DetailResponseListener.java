/*
 * Turns the detail request's reply into a DetailEvent and posts it through the interactor that
 * created this listener. A reply with code "0" and subCode 1 yields an INVALID event. Code "0"
 * with any other subCode is parsed into an InventoryDetail and posted as SUCCESS. Any other code,
 * a network error or any exception while reading posts an event with an empty status, so
 * subscribers tell the three cases apart by status alone.
 */
package com.weltetia.app.mall.inventory.presenter.request;

import com.weltetia.app.mall.inventory.constant.InventoryConstants.DetailTypes;
import com.weltetia.app.mall.inventory.event.DetailEvent;
import com.weltetia.app.mall.inventory.model.InventoryDetail;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

class DetailResponseListener implements HttpGroup.OnCommonListener {
    final DetailInteractor presenter;

    DetailResponseListener(final DetailInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReady(final HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onError(final HttpError httpError) {
        notifyError();
    }

    @Override
    public void onEnd(final HttpResponse httpResponse) {
        final JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        try {
            // Only a code equal to "0" is treated as success; anything else posts the error event.
            if ("0".equals(jsonObject.getString("code"))) {
                // subCode defaults to 0 when it is absent, so a reply without it is parsed as a
                // normal detail.
                final int subCode = jsonObject.optInt("subCode", 0);
                if (1 == subCode) {
                    //种草清单无效
                    final DetailEvent event = new DetailEvent(DetailTypes.TYPE, DetailTypes.INVALID);
                    presenter.postEvent(event);
                } else {
                    // Reply keys differ from the field names: imghost fills imgDomain,
                    // inventoryImg fills mainPic, authorInventoryNum fills inventoryNum, desc
                    // fills description, skus fills skuList and recommend fills moreList.
                    final JSONObject data = jsonObject.optJSONObject("data");
                    final InventoryDetail detail = new InventoryDetail();
                    detail.id = data.optString("id");
                    detail.imgDomain = data.optString("imghost");
                    detail.mainPic = data.optString("inventoryImg");
                    detail.inventoryNum = data.optString("authorInventoryNum");
                    detail.mainTitle = data.optString("mainTitle");
                    detail.authorPic = data.optString("authorPic");
                    detail.authorId = data.optString("authorId");
                    detail.authorName = data.optString("authorName");
                    detail.authorSynopsis = data.optString("authorSynopsis");
                    detail.summary = data.optString("summary");
                    // optInt gives 0 for a missing flag, so the detail then reads as not liked or
                    // not followed.
                    detail.hasLiked = data.optInt("hasLiked");
                    detail.hasfollowed = data.optInt("hasfollowed");
                    detail.description = data.optString("desc");
                    detail.unionId = data.optString("unionId");
                    detail.shareUrl = data.optString("shareUrl");
                    detail.pin = data.optString("pin");
                    // optJSONArray returns null for a missing key, so each of the three lists may
                    // be null.
                    detail.skuList = data.optJSONArray("skus");
                    detail.moreList = data.optJSONArray("recommend");
                    detail.tagList = data.optJSONArray("tagList");
                    detail.followNums = data.optString("followNums");

                    final DetailEvent event = new DetailEvent(DetailTypes.TYPE, DetailTypes.SUCCESS);
                    event.detail = detail;
                    // The gift-share flag travels on the event rather than in the detail;
                    // optBoolean gives false when it is missing.
                    event.shareWithGift = data.optBoolean("shareWithGift");
                    presenter.postEvent(event);
                }
            } else {
                notifyError();
            }
        } catch (final Exception e) {
            // Any failure while reading the reply is reported the same way as a network error.
            notifyError();
        }
    }

    /**
     * The error event keeps the detail type with an empty status, so subscribers keyed on the type
     * still receive it and can tell it from SUCCESS and INVALID.
     */
    private void notifyError() {
        final DetailEvent errorEvent = new DetailEvent(DetailTypes.TYPE, "");
        presenter.postEvent(errorEvent);
    }
}

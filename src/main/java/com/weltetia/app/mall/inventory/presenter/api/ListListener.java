/*
 * Handles the list reply. On code "0" it builds a SUCCESS ListEvent with the next offset, an
 * optional header picture and one InventoryItem per entry of "content". It posts the event, then
 * sets the footer according to whether any item came back. A transport error, another code or a
 * JSONException posts an event with an empty result and sets footer state 1. In both paths the
 * event is posted before the footer changes.
 */
package com.weltetia.app.mall.inventory.presenter.api;

import com.weltetia.app.mall.goodstuff.view.view.FooterViewController;
import com.weltetia.app.mall.inventory.constants.InventoryConstants;
import com.weltetia.app.mall.inventory.event.ListEvent;
import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ListListener implements HttpGroup.OnCommonListener {

    final ListInteractor presenter;
    /**
     * Holds the offset the request was sent with; only the value "-1" is checked.
     */
    final String tabId;
    final FooterViewController view;
    /**
     * The page number of the request. Only 1 is distinguished, to tell an empty first page from an
     * empty later one.
     */
    final int pageType;

    ListListener(ListInteractor presenter, String tabId, FooterViewController view, int pageType) {
        this.presenter = presenter;
        this.tabId = tabId;
        this.view = view;
        this.pageType = pageType;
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
        try {
            String code = jsonObject.getString("code");
            if ("0".equals(code)) {
                JSONArray items = jsonObject.optJSONArray("content");
                ListEvent response = new ListEvent(InventoryConstants.ListTypes.TYPE, InventoryConstants.ListTypes.SUCCESS);
                // The reply's "offSet" is what the presenter sends on the next request.
                response.offset = jsonObject.optString("offSet");

                // The header picture is read only when the request offset was "-1". Otherwise
                // headPic and headImg stay unset.
                if ("-1".equals(tabId)) {
                    JSONObject headPic = jsonObject.optJSONObject("headPic");
                    if (headPic != null) {
                        response.headPic = headPic.optJSONObject("jump");
                        response.headImg = headPic.optString("headImg");
                    }
                }

                // A missing "content" array still yields a SUCCESS event, with no items, which
                // then takes the empty branch for the footer.
                for (int i = 0; items != null && i < items.length(); i += 1) {
                    JSONObject object = items.optJSONObject(i);
                    InventoryItem item = new InventoryItem();
                    item.mainTitle = object.optString("mainTitle");
                    item.description = object.optString("desc");
                    JSONArray summary = object.optJSONArray("summaryList");
                    // summaryList strings are appended in order. A missing list leaves
                    // item.summary as the item created it.
                    for (int j = 0; summary != null && j < summary.length(); j += 1) {
                        item.summary.add(summary.optString(j));
                    }
                    item.type = object.optString("type");
                    item.id = object.optString("id");
                    item.authorPic = object.optString("authorPic");
                    item.authorName = object.optString("authorName");
                    item.publishTime = object.optString("publishTime");
                    item.pageView = object.optString("pageView");
                    item.goodsNum = object.optString("goodsNum");
                    response.items.add(item);
                }
                presenter.postEvent(response);
                // footer states: 5 items loaded, 3 first page empty, 2 no more items
                if (response.items.size() > 0) {
                    view.setState(5);
                } else {
                    // For example, an empty reply for page 1 gives state 3, while an empty reply
                    // for page 3 gives state 2.
                    if (1 == pageType) {
                        view.setState(3);
                    } else {
                        view.setState(2);
                    }
                }
            } else {
                notifyFailure();
            }
        } catch (JSONException e) {
            notifyFailure();
        }
    }

    private void notifyFailure() {
        ListEvent response = new ListEvent(InventoryConstants.ListTypes.TYPE, "");
        presenter.postEvent(response);
        view.setState(1);
    }
}

/*
 * Turns a liked-list response into an ItemListEvent of ProductItems and sets the footer state; a
 * code other than "0", a failed request or a parse exception goes through notifyError.
 */
package com.weltetia.app.mall.goodstuff.presenter.nicegoods;

import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.events.ItemListEvent;
import com.weltetia.app.mall.goodstuff.model.utils.LikeCountFormatter;
import com.weltetia.app.mall.goodstuff.view.view.ChannelFooterHolder;
import com.weltetia.app.mall.goodstuff.model.EventTypes;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class ZanListListener implements HttpGroup.OnCommonListener {
    final ZanListInteractor presenter;
    final ChannelFooterHolder view;
    final int page;

    ZanListListener(ZanListInteractor presenter, ChannelFooterHolder view, int page) {
        this.presenter = presenter;
        this.view = view;
        this.page = page;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onError(HttpError httpError) {
        notifyError();
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        try {
            if ("0".equals(jsonObject.getString("code"))) {
                JSONArrayPoxy listArray = jsonObject.getJSONArray("list");
                ItemListEvent listEvent = new ItemListEvent(EventTypes.ItemListEventKeys.TYPE, EventTypes.ItemListEventKeys.SUCCESS);
                // Every list entry becomes a ProductItem; unlike the nice-goods list, there is no
                // modelType filter here.
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObjectProxy jsonItem = listArray.getJSONObject(i);

                    ProductItem productItem = new ProductItem();
                    productItem.id = jsonItem.optString("id");
                    productItem.recommendReason = jsonItem.optString("recommendReason");
                    productItem.hasLiked = jsonItem.optInt("hasLiked");
                    productItem.sku = jsonItem.optString("sku");
                    productItem.recommendTheme = jsonItem.optString("recommendTheme");
                    // likeNum falls back to "0" before LikeCountFormatter parses it.
                    productItem.likeNum = LikeCountFormatter.parseCount(jsonItem.optString("likeNum", "0"));
                    productItem.goodsPic = jsonItem.optString("goodsPic");

                    listEvent.items.add(productItem);
                }

                // Posted before the footer changes, even when the list is empty.
                presenter.postEvent(listEvent);
                // Footer state: 5 with items, 3 for an empty first page, 2 for an empty later
                // page.
                if (listEvent.items.size() > 0) {
                    view.setState(5);
                } else {
                    if (page == 1){
                        view.setState(3);
                    } else {
                        view.setState(2);
                    }
                }
            } else {
                notifyError();
            }

        } catch (Exception e) {
            notifyError();
            e.printStackTrace();
        }
    }

    /**
     * Posts an ItemListEvent with an empty status instead of SUCCESS and puts the footer in state
     * 1.
     */
    private void notifyError() {
        ItemListEvent listEvent = new ItemListEvent(EventTypes.ItemListEventKeys.TYPE, "");
        presenter.postEvent(listEvent);
        view.setState(1);
    }
}

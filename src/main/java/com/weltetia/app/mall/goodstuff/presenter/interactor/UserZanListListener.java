/*
 * Parses one page of the liked-goods list into GoodsItem entries, posts them as a ListEvent
 * through the interactor, and sets the footer state. Every failure path goes through showError,
 * which posts an event with an empty status and sets footer state 1. The failure paths include
 * parse exceptions.
 */
package com.weltetia.app.mall.goodstuff.presenter.interactor;

import com.weltetia.app.mall.goodstuff.model.GoodStuffTypes;
import com.weltetia.app.mall.goodstuff.model.event.ListEvent;
import com.weltetia.app.mall.goodstuff.model.entity.GoodsItem;
import com.weltetia.app.mall.goodstuff.model.utils.ReadCountFormatter;
import com.weltetia.app.mall.goodstuff.view.view.FooterViewController;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class UserZanListListener implements HttpGroup.OnCommonListener {
    final UserZanListInteractor interactor;
    final FooterViewController view;
    final int page;

    UserZanListListener(UserZanListInteractor interactor, FooterViewController view, int page) {
        this.interactor = interactor;
        this.view = view;
        this.page = page;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        showError();
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy result = response.getJSONObject();
        try {
            // A null JSON object throws here and ends in showError through the catch.
            if ("0".equals(result.getString("code"))) {
                JSONArrayPoxy items = result.getJSONArray("list");
                ListEvent event = new ListEvent(GoodStuffTypes.ListEventType.TYPE, GoodStuffTypes.ListEventType.SUCCESS);
                // Unlike the category list, every entry becomes a GoodsItem without a modelType
                // check. likeNum is read as text, defaulting to "0", and converted by
                // ReadCountFormatter.parseCount.
                for (int i = 0; i < items.length(); i++) {
                    JSONObjectProxy item = items.getJSONObject(i);

                    GoodsItem goodsItem = new GoodsItem();
                    goodsItem.id = item.optString("id");
                    goodsItem.recommendReason = item.optString("recommendReason");
                    goodsItem.hasLiked = item.optInt("hasLiked");
                    goodsItem.sku = item.optString("sku");
                    goodsItem.recommendTheme = item.optString("recommendTheme");
                    goodsItem.likeNum = ReadCountFormatter.parseCount(item.optString("likeNum", "0"));
                    goodsItem.goodsPic = item.optString("goodsPic");
                    event.items.add(goodsItem);
                }
                // The event is posted even when there are no items, so an empty page is told apart
                // from a failure by its status.
                interactor.postEvent(event);

                // Footer state: 5 when the page had items, 3 when page 1 was empty, and 2 when a
                // later page was empty. For example, page 4 with an empty list gives 2.
                if (event.items.size() > 0) {
                    view.setState(5);
                } else if (1 == page) {
                    view.setState(3);
                } else {
                    view.setState(2);
                }

            } else {
                showError();
            }

        } catch (Exception e) {
            showError();
            e.printStackTrace();
        }
    }

    private void showError() {
        ListEvent event = new ListEvent(GoodStuffTypes.ListEventType.TYPE, "");
        interactor.postEvent(event);
        view.setState(1);
    }
}

/*
 * Parses one page of the category list into GoodsItem and TitleItem entries, posts them as a
 * PageEvent through the interactor, and sets the footer state. Every failure path goes through
 * showError, which posts an event with an empty status and sets footer state 1. The failure paths
 * are the error callback, a non-zero code and an exception while parsing.
 */
package com.weltetia.app.mall.goodstuff.presenter.interactor;

import com.weltetia.app.mall.goodstuff.model.GoodStuffTypes;
import com.weltetia.app.mall.goodstuff.model.event.PageEvent;
import com.weltetia.app.mall.goodstuff.model.entity.GoodsItem;
import com.weltetia.app.mall.goodstuff.model.entity.TitleItem;
import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.model.utils.ReadCountFormatter;
import com.weltetia.app.mall.goodstuff.view.view.FooterViewController;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class NiceGoodsListListener implements HttpGroup.OnCommonListener {
    final NiceGoodsListInteractor presenter;
    final TypedItem goodsType;
    final FooterViewController view;
    final int page;

    NiceGoodsListListener(NiceGoodsListInteractor presenter, TypedItem goodsType, FooterViewController view, int page) {
        this.presenter = presenter;
        this.goodsType = goodsType;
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
        // A null JSON object makes the next line throw, and the catch turns that into showError.
        JSONObjectProxy result = response.getJSONObject();
        try {
            if ("0".equals(result.getString("code"))) {
                String lastId = result.getString("offSet");
                JSONArrayPoxy items = result.getJSONArray("content");
                // The event name joins the page-event prefix with the category id, so pages for
                // different categories can be told apart.
                PageEvent event = new PageEvent(GoodStuffTypes.PageEventType.TYPE + goodsType.id, GoodStuffTypes.PageEventType.SUCCESS);
                for (int i = 0; i < items.length(); i++) {
                    JSONObjectProxy item = items.getJSONObject(i);
                    // Only niceGoods and subject entries become items. Any other modelType is
                    // skipped without leaving a gap.
                    String modelType = item.getString("modelType");

                    if ("niceGoods".equals(modelType)) {
                        GoodsItem goodsItem = new GoodsItem();
                        goodsItem.id = item.optString("id");
                        // likeNum is read as text, defaulting to "0", and converted by
                        // ReadCountFormatter.parseCount.
                        goodsItem.likeNum = ReadCountFormatter.parseCount(item.optString("likeNum", "0"));
                        goodsItem.modelType = item.optString("modelType");
                        goodsItem.goodsPic = item.optString("goodsPic");
                        goodsItem.sku = item.optString("sku");
                        goodsItem.hasLiked = item.optInt("hasLiked");
                        goodsItem.recommendReason = item.optString("recommendReason");
                        goodsItem.recommendTheme = item.optString("recommendTheme");
                        goodsItem.srv = item.optString("srv");
                        event.items.add(goodsItem);

                    } else if ("subject".equals(modelType)) {
                        TitleItem titleItem = new TitleItem();
                        titleItem.id = item.optString("id");
                        titleItem.modelType = item.optString("modelType");
                        titleItem.likeNum = ReadCountFormatter.parseCount(item.optString("likeNum", "0"));
                        titleItem.mainTitle = item.optString("mainTitle");
                        titleItem.subTitle = item.optString("subTitle");
                        titleItem.picUrl = item.optString("picUrl");
                        event.items.add(titleItem);
                    }
                }
                // The offSet from this reply travels with the event so the next loadNiceGoods call
                // can pass it back.
                event.lastId = lastId;
                presenter.postEvent(event);

                // The footer state follows the recognized items: 5 when some were added, 3 when
                // page 1 had none, and 2 when a later page had none. For example, page 3 holding
                // only unknown modelTypes counts as empty and gives 2.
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

    /**
     * The empty status marks a failed page. The event uses the same category-specific name as the
     * success event.
     */
    private void showError() {
        PageEvent event = new PageEvent(GoodStuffTypes.PageEventType.TYPE + goodsType.id, "");
        presenter.postEvent(event);
        view.setState(1);
    }
}

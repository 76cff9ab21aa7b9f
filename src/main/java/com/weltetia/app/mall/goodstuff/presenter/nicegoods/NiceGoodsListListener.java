/*
 * Turns a nice-goods list page response into a GoodStuffPageEvent and sets the footer to match. On
 * code "0" it takes the banner on the first page plus the product and subject items of content,
 * posts the event carrying the server's next offset, then sets the footer from item count and
 * page. Any other code, a failed request or a parse exception goes through notifyError instead.
 * Interactor, type, page and footer are fixed per request by the constructor.
 */
package com.weltetia.app.mall.goodstuff.presenter.nicegoods;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.goodstuff.model.EventTypes;
import com.weltetia.app.mall.goodstuff.model.entity.ArticleItem;
import com.weltetia.app.mall.goodstuff.model.entity.JumpItem;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.model.events.GoodStuffPageEvent;
import com.weltetia.app.mall.goodstuff.model.utils.LikeCountFormatter;
import com.weltetia.app.mall.goodstuff.view.view.ChannelFooterHolder;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

class NiceGoodsListListener implements HttpGroup.OnCommonListener {
    final NiceGoodsListInteractor presenter;
    final TypedItem goodsType;
    final int page;
    final ChannelFooterHolder footerHolder;

    NiceGoodsListListener(NiceGoodsListInteractor presenter, TypedItem goodsType, int page, ChannelFooterHolder footerHolder) {
        this.presenter = presenter;
        this.goodsType = goodsType;
        this.page = page;
        this.footerHolder = footerHolder;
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
                String nextOffset = jsonObject.getString("offSet");
                // The key joins the page-event TYPE prefix with the type id, so pages of different
                // types carry different keys.
                GoodStuffPageEvent event = new GoodStuffPageEvent(EventTypes.PageEventKeys.TYPE + goodsType.id, EventTypes.PageEventKeys.SUCCESS);
                try {
                    // 广告位，初始化加载的时候加载
                    if (page == 1) {
                        // Banner only on page 1; its own try means a missing or malformed
                        // niceGoodsBanner loses just the banner, not the page.
                        event.jumpItems = (ArrayList<JumpItem>) JDJSON.parseArray(jsonObject.optJSONArray("niceGoodsBanner").toString(), JumpItem.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Failures reading content or its entries are outside the banner's try, so they
                // end in the outer catch and notifyError.
                JSONArrayPoxy contentArray = jsonObject.getJSONArray("content");

                event.autoFlag = goodsType.type;
                for (int i = 0; i < contentArray.length(); i++) {
                    JSONObjectProxy jsonItem = contentArray.getJSONObject(i);
                    final String modelType = jsonItem.getString("modelType");
                    // Only modelType niceGoods and subject become items; other types are skipped,
                    // so a page holding only unknown types counts as empty.
                    if ("niceGoods".equals(modelType)) {
                        ProductItem productItem = new ProductItem();
                        productItem.id = jsonItem.optString("id");
                        // likeNum defaults to "0" before LikeCountFormatter parses it.
                        productItem.likeNum = LikeCountFormatter.parseCount(jsonItem.optString("likeNum", "0"));
                        productItem.modelType = jsonItem.optString("modelType");
                        productItem.goodsPic = jsonItem.optString("goodsPic");
                        productItem.sku = jsonItem.optString("sku");
                        productItem.hasLiked = jsonItem.optInt("hasLiked");
                        productItem.recommendReason = jsonItem.optString("recommendReason");
                        productItem.recommendTheme = jsonItem.optString("recommendTheme");
                        productItem.srv = jsonItem.optString("srv");

                        event.items.add(productItem);
                    } else if ("subject".equals(modelType)) {
                        ArticleItem subjectItem = new ArticleItem();
                        subjectItem.id = jsonItem.optString("id");
                        subjectItem.modelType = jsonItem.optString("modelType");
                        subjectItem.likeNum = LikeCountFormatter.parseCount(jsonItem.optString("likeNum", "0"));
                        subjectItem.mainTitle = jsonItem.optString("mainTitle");
                        subjectItem.subTitle = jsonItem.optString("subTitle");
                        subjectItem.picUrl = jsonItem.optString("picUrl");
                        event.items.add(subjectItem);
                    }
                }
                event.nextCursor = nextOffset;

                // Posted before the footer changes; an empty items list still posts a SUCCESS
                // event.
                presenter.postEvent(event);
                // Footer state: 5 with items; when empty, 3 on page 1 and 2 on later pages.
                if (event.items.size() > 0) {
                    footerHolder.setState(5);
                } else {
                    if (page == 1) {
                        footerHolder.setState(3);
                    } else {
                        footerHolder.setState(2);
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
     * Failure path: posts an event under the same key but with an empty status instead of SUCCESS,
     * and puts the footer in state 1.
     */
    private void notifyError() {
        GoodStuffPageEvent event = new GoodStuffPageEvent(EventTypes.PageEventKeys.TYPE + goodsType.id, "");
        presenter.postEvent(event);
        footerHolder.setState(1);
    }
}

/*
 * Builds the content of one item page from a response's "data" object and posts three events
 * tagged with the request's pageToken. The first is a share title and the second is like info. The
 * third is a refresh_page list of WorthBuyProduct entries from "skus", followed by one
 * WorthBuyAuthor entry. The share image is resolved against the response's imghost through
 * WorthbuyTextUtils.resolveUrl. When the JSON or its data object is missing, nothing is posted.
 */
package com.weltetia.app.mall.worthbuy.data;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.common.util.WorthbuyTextUtils;
import com.weltetia.app.mall.worthbuy.model.entity.LikeInfo;
import com.weltetia.app.mall.worthbuy.model.entity.WorthBuyAuthor;
import com.weltetia.app.mall.worthbuy.model.entity.WorthBuyProduct;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

public final class ItemPageHandler extends HttpInteractor
{
    public ItemPageHandler(RequestParams requestParams)
    {
        super(requestParams);
    }

    @Override
    protected final void handleResponse(HttpGroup.HttpResponse httpResponse)
    {
        JSONObjectProxy httpJSON = httpResponse.getJSONObject();
        // The bottom logo is read before the data check and is used only to build the author
        // entry, not posted as its own event.
        String authorLogo = httpJSON != null ? httpJSON.optString("bottomLogo") : "";
        if (httpJSON != null && httpJSON.has("data") && httpJSON.getJSONObjectOrNull("data") != null)
        {
            JSONObjectProxy data = httpJSON.getJSONObjectOrNull("data");

            // 商品图片的host地址
            String imghost = data.optString("imghost");

            // 1. 刷新标题
            ShareInfo shareInfo = new ShareInfo(
                    data.optString("shareUrl"),
                    data.optString("mainTitle"),
                    data.optString("desc"),
                    WorthbuyTextUtils.resolveUrl(data.optString("shareImage"), imghost),
                    "");
            postEvent(new WorthbuyEvent("refresh_title", request.pageToken, shareInfo));

            // 2. 刷新赞
            LikeInfo likeInfo = new LikeInfo(data);
            postEvent(new WorthbuyEvent("refresh_bottom", request.pageToken, likeInfo));

            // The list is posted even when skus is missing or empty; in that case it holds only
            // the author entry, which always comes after all products.
            ArrayList<Object> entityList = new ArrayList<Object>();
            // 3. list 列表主数据
            JSONArrayPoxy pageList = data.getJSONArrayOrNull("skus");
            if (pageList != null && pageList.length() > 0)
            {
                int len = pageList.length();
                JSONObjectProxy pageItem;
                for (int idx = 0; idx < len; ++idx)
                {
                    pageItem = pageList.getJSONObjectOrNull(idx);
                    if (pageItem != null)
                    {
                        // Every product is built with the same imghost read from the data object;
                        // array entries that are not objects are skipped.
                        WorthBuyProduct product = new WorthBuyProduct(pageItem, imghost);
                        entityList.add(product);
                    }
                }
            }

            // 添加达人数据
            WorthBuyAuthor worthBuyAuthor = new WorthBuyAuthor(data, authorLogo);
            entityList.add(worthBuyAuthor);

            postEvent(new WorthbuyEvent("refresh_page", request.pageToken, entityList));
        }
    }
}

/*
 * Parses one page of a mixed feed and returns it to PagedInteractor. Items whose modelType is
 * niceGoods become RecommendItem2 and inventory items become WorthBuyArticle, each stamped with
 * the request's pageToken as its cursor; other types are dropped. On page 1 it posts the bottom
 * logo. For list page tokens it can also put a banner at the head of the list and post an update
 * tip. Exceptions are printed, and the entries collected so far are returned.
 */
package com.weltetia.app.mall.worthbuy.data;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.model.entity.BannerEntity2;
import com.weltetia.app.mall.worthbuy.model.entity.RecommendItem2;
import com.weltetia.app.mall.worthbuy.model.entity.WorthBuyArticle;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

public final class ModelListHandler extends PagedInteractor
{

    public ModelListHandler(RequestParams requestParams)
    {
        super(requestParams);
    }

    @Override
    protected final ArrayList<?> parseList(HttpGroup.HttpResponse response)
    {
        JSONObjectProxy httpJSON = response.getJSONObject();

        ArrayList<Object> entityList = new ArrayList<Object>();
        try {
            // 主界面底部文案
            if (pageLoader.getPageNo().intValue() == 1) {
                if (httpJSON != null) {
                    String bottomString = httpJSON.optString("bottomLogo");
                    postEvent(new WorthbuyEvent("show_page_bottom_logo", request.pageToken, bottomString));
                }
            }

            JSONArrayPoxy pageList = httpJSON.getJSONArrayOrNull("list");
            if (pageList != null && pageList.length() > 0) {

                int len = pageList.length();
                JSONObjectProxy pageItem;
                Object item;
                for (int idx = 0; idx < len; ++idx) {

                    pageItem = pageList.getJSONObjectOrNull(idx);
                    if (pageItem == null) {
                        continue;
                    }
                    item = null;

                    // The type comparison ignores case, so "NiceGoods" also matches. A missing or
                    // unknown type leaves item null, and the entry is skipped.
                    String modelType = pageItem.optString("modelType");
                    if ("niceGoods".equalsIgnoreCase(modelType)) {
                        item = new RecommendItem2(pageItem);
                        ((RecommendItem2) item).cursor = request.pageToken;
                    } else if ("inventory".equalsIgnoreCase(modelType)) {
                        item = new WorthBuyArticle(pageItem);
                        ((WorthBuyArticle) item).cursor = request.pageToken;
                    }
                    if (item != null) {
                        entityList.add(item);
                    }
                }
            }

            // The banner and tip need all of: a non-empty result, a pageToken containing
            // "page_list", and page 1. For example, token page_list_goods on page 2 gets neither,
            // and an empty first page gets no banner.
            if (entityList != null && request.pageToken != null && entityList.size() > 0
                    && request.pageToken.contains("page_list") && 1 == pageLoader.getPageNo().intValue()) {
                // The banner is inserted at index 0 only when it has a non-empty imgUrl, shifting
                // the feed items down by one position.
                if (httpJSON.has("banner") && httpJSON.getJSONObjectOrNull("banner") != null) {
                    JSONObjectProxy obj = httpJSON.getJSONObject("banner");
                    if (!TextUtils.isEmpty(obj.optString("imgUrl"))) {
                        BannerEntity2 item = new BannerEntity2(obj);
                        entityList.add(0, item);
                    }
                }

                //获取数据，返回是否更新
                if ("page_list_goods".equals(request.pageToken)) {
                    String updateToast = httpJSON.optString("updateToast");
                    postEvent(new WorthbuyEvent("list_page_tip", request.pageToken, updateToast));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return entityList;
    }

}

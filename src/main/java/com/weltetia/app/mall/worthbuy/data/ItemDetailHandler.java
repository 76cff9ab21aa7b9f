/*
 * Turns one item-detail HTTP response into events on the default EventBus, each tagged with the
 * request's pageToken. With no JSON at all, it posts only a refresh_footer event carrying 3.
 * Otherwise it posts the bottom logo first. If a "data" object is present, it then posts a share
 * title, like info and a refresh_page list, and finishes with a footer update. If "data" is
 * missing, a refresh_footer event carrying 3 follows the logo. Along the way it writes unionId and
 * pin from the response back into the request parameters.
 */
package com.weltetia.app.mall.worthbuy.data;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.model.entity.AuthorDetailEntity;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.entity.ImgsEntity;
import com.weltetia.app.mall.worthbuy.model.entity.LikeInfo;
import com.weltetia.app.mall.worthbuy.model.entity.SimilarProEntity;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class ItemDetailHandler extends HttpInteractor
{
    public ItemDetailHandler(RequestParams requestParams)
    {
        super(requestParams);
    }

    @Override
    protected final void handleResponse(HttpGroup.HttpResponse httpResponse)
    {
        JSONObjectProxy httpJSON = httpResponse.getJSONObject();
        if (httpJSON == null) {
            EventBus.getDefault().post(new WorthbuyEvent("refresh_footer", request.pageToken, 3));
            return;
        }

        String authorLogo = httpJSON.optString("bottomLogo");
        EventBus.getDefault().post(new WorthbuyEvent("show_page_bottom_logo", request.pageToken, authorLogo));

        if (httpJSON.has("data") && httpJSON.getJSONObjectOrNull("data") != null) {
            JSONObjectProxy data = httpJSON.getJSONObjectOrNull("data");

            if (data != null) {
                // The request object inherited from HttpInteractor is changed in place: keyword
                // takes unionId and pin takes pin, so any later use of the same RequestParams sees
                // these values.
                request.keyword = data.optString("unionId");
                // 用户pin
                request.pin = data.optString("pin");

                // The host, id and skuId default to empty strings when their keys are absent.
                // imghost is prepended by plain concatenation, e.g. host "h/" with shareImage
                // "p.jpg" gives the icon "h/p.jpg".
                String imghost = "";
                String id = "";
                String skuId = "";

                // 商品图片的host地址
                if (data.has("imghost")) {
                    imghost = data.optString("imghost");
                }

                if (data.has("id")) {
                    id = data.optString("id");
                }

                if (data.has("skuId")) {
                    skuId = data.optString("skuId");
                }

                // 1. 刷新标题
                if (data.has("shareUrl")) {
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setUrl(data.optString("shareUrl"));
                    shareInfo.setIconUrl(imghost + data.optString("shareImage"));
                    if (data.has("recommendTheme")) {
                        shareInfo.setTitle(data.optString("recommendTheme"));
                    }

                    if (data.has("recommendReason")) {
                        shareInfo.setSummary(data.optString("recommendReason"));
                    }
                    EventBus.getDefault().post(new WorthbuyEvent("refresh_title", request.pageToken, shareInfo));
                }

                // 2. 刷新赞
                LikeInfo likeInfo = new LikeInfo(data);
                // Posted on every response that has a data object, before the page list is built.
                EventBus.getDefault().post(new WorthbuyEvent("refresh_bottom", request.pageToken, likeInfo));

                ArrayList<Object> entityList;
                if (data == null) {
                    entityList = null;
                } else {
                    // The list order is fixed: the image entity first, the author detail second,
                    // then similar products in the order SimilarProEntity.toList returns them.
                    entityList = new ArrayList<Object>();
                    ImgsEntity productItem = new ImgsEntity(data, imghost);
                    if (productItem != null) {
                        entityList.add(productItem);
                    }
                    AuthorDetailEntity detailContent = new AuthorDetailEntity(data);
                    if (detailContent != null) {
                        entityList.add(detailContent);
                    }
                    // 相似推荐
                    if (data.has("similarRecommend")) {
                        JSONArrayPoxy similarList = data.getJSONArrayOrNull("similarRecommend");
                        if (similarList != null && similarList.length() > 0) {
                            // Similar products are built with the same image host plus this item's
                            // id and skuId. They are appended only if both the JSON array and the
                            // converted list are non-empty.
                            List<IWBEntity> similarProducts = SimilarProEntity.toList(similarList, imghost, id, skuId);
                            if (similarProducts != null && similarProducts.size() > 0) {
                                entityList.addAll(similarProducts);
                            }
                        }
                    }
                }
                // refresh_page is posted with whatever the list holds. The footer event with 2
                // follows only for a non-empty list, so an empty list gets no footer update here.
                EventBus.getDefault().post(new WorthbuyEvent("refresh_page", request.pageToken, entityList));

                if (entityList != null && entityList.size() > 0) {
                    EventBus.getDefault().post(new WorthbuyEvent("refresh_footer", request.pageToken, 2));
                }
            }

        } else {
            EventBus.getDefault().post(new WorthbuyEvent("refresh_footer", request.pageToken, 3));
        }
    }

}

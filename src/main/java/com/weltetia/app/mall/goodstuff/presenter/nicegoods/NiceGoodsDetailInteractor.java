/*
 * Fetches one nice-goods topic and turns its JSON into the floors of the detail screen. loadDetail
 * queues a GET whose callback, DetailAllListener, calls parseDetail with a fresh list; parseDetail
 * writes share, price and like fields into the GoodStuffDetail model given to the constructor and
 * appends floor items to the list. That model is the state shared with the listener, which then
 * stores the finished list on it.
 */
package com.weltetia.app.mall.goodstuff.presenter.nicegoods;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.ArticleItem;
import com.weltetia.app.mall.goodstuff.model.entity.BaseItem;
import com.weltetia.app.mall.goodstuff.model.entity.topic.AuthorDetailItem;
import com.weltetia.app.mall.goodstuff.model.entity.topic.ExtendedDetailItem;
import com.weltetia.app.mall.goodstuff.model.entity.topic.ProductDetailItem;
import com.weltetia.app.mall.goodstuff.model.share.GoodStuffDetail;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NiceGoodsDetailInteractor extends BaseInteractor {

    private final String TAG = getClass().getSimpleName();
    /**
     * Package-private so DetailAllListener can store the parsed floor list on it.
     */
    GoodStuffDetail detailModel;

    public NiceGoodsDetailInteractor(GoodStuffDetail detailModel) {
        this.detailModel = detailModel;
    }

    /**
     * Queues a single-attempt GET for the topic id on the activity's async pool; the response
     * reaches DetailAllListener, which parses it through parseDetail.
     */
    public void loadDetail(BaseActivity activity, String topicId, boolean needLogin) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("jdDiscoveryNiceGoodsDetail");
        setting.putJsonParam("id", topicId);
        setting.setHost(Configuration.getPortalHost());
        setting.setAttempts(1);
        setting.setPost(false);
        DetailAllListener listener = new DetailAllListener(this, activity);
        setting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Fills detailList in place and updates detailModel; nothing happens unless response is
     * non-null and its code is the string "0", and nothing is added when data is missing or empty.
     * Resulting order: author item, then one product item per recommendation, then the article
     * item, with the extended item inserted at index 1.
     */
    void parseDetail(BaseActivity activity, List<BaseItem> detailList, JSONObjectProxy response) {
        if (response != null && response.has("code") && "0".equals(response.optString("code"))) {
            JSONObject json = response.optJSONObject("data");
            //只需解析成功的数据即可

            if (response.has("imghost") && !TextUtils.isEmpty(response.optString("imghost"))) {
                // imghost is read from the top level, not from data; only a non-empty value
                // replaces imageBaseUrl, which then prefixes every image path below.
                detailModel.imageBaseUrl = response.optString("imghost");
            }

            // Comparing toString with "{}" treats an empty data object the same as a missing one.
            if (json != null && !"{}".equals(json.toString())) {
                detailModel.unionId = json.optString("unionId");
                detailModel.pin = json.optString("pin");

                AuthorDetailItem authorDetailItem = new AuthorDetailItem();
                // Each floor kind gets its own view type: 1537 author, 1538 product, 1539 article,
                // 1541 extended.
                authorDetailItem.viewType = 1537;
                authorDetailItem.goodsPic = detailModel.imageBaseUrl + json.optString("goodsPic");
                detailModel.goodsPic = authorDetailItem.goodsPic;
                authorDetailItem.recommendTheme = json.optString("recommendTheme");
                authorDetailItem.authorPic = detailModel.imageBaseUrl + json.optString("authorPic");
                authorDetailItem.authorName = json.optString("authorName");
                authorDetailItem.recommendReason = json.optString("recommendReason");
                authorDetailItem.skuId = json.optString("skuId");
                authorDetailItem.authorId = json.optString("authorId");
                authorDetailItem.goodRate = json.optString("goodRate");

                JSONArray subPics = json.optJSONArray("subPics");

                // The jump is read from the top-level response, beside data, not from inside it.
                JSONObject jumpObject = response.optJSONObject("authorPageJump");
                if (jumpObject != null) {
                    JumpEntity jump = new JumpEntity();
                    jump.des = jumpObject.optString("des");
                    // params is kept as its JSON text; without a params object jump.params stays
                    // unset.
                    if (jumpObject.optJSONObject("params") != null) {
                        jump.params = jumpObject.optJSONObject("params").toString();
                    }
                    jump.srv = jumpObject.optString("srv");
                    authorDetailItem.jump = jump;
                }

                List<String> subPicList = new ArrayList<>();

                // Each sub-picture path is prefixed with the image host and stored as the author
                // item's tags.
                if (subPics != null && subPics.length() > 0) {
                    for (int j = 0; j < subPics.length(); j++) {
                        subPicList.add(detailModel.imageBaseUrl + subPics.optString(j));
                    }
                }

                authorDetailItem.tags = subPicList;

                detailModel.likeNum = json.optInt("likeNum");
                String skuPrice = json.optString("skuPrice");
                // A skuPrice of "-1" shows the no-quote text; any other value, even empty, gets
                // the yangjiao string resource in front, so "99" becomes that prefix plus "99".
                if ("-1".equals(skuPrice)) {
                    detailModel.skuPrice = "暂无报价";
                } else {
                    detailModel.skuPrice = activity.getResources().getString(R.string.yangjiao) + skuPrice;
                }

                detailModel.skuId = json.optString("skuId");
                detailModel.hasLiked = json.optInt("hasLiked");
                detailModel.id = json.optString("id");
                // The share image gets the host prefix but shareUrl does not; share title and
                // content reuse the recommend theme and reason.
                detailModel.shareImage = detailModel.imageBaseUrl + json.optString("shareImage");

                detailModel.shareUrl = json.optString("shareUrl");
                detailModel.shareTitle = json.optString("recommendTheme");
                detailModel.shareContent = json.optString("recommendReason");


                // Added first so it sits at index 0; the insert at index 1 below relies on this.
                detailList.add(authorDetailItem);

                JSONArray similarRecommend = json.optJSONArray("similarRecommend");

                if (similarRecommend != null && similarRecommend.length() > 0) {
                    for (int j = 0; j < similarRecommend.length(); j++) {

                        if (similarRecommend.optJSONObject(j) != null) {

                            ProductDetailItem productDetailItem = new ProductDetailItem();
                            productDetailItem.viewType = 1538;
                            productDetailItem.goodsPic = detailModel.imageBaseUrl + similarRecommend.optJSONObject(j).optString("goodsPic");
                            String price = similarRecommend.optJSONObject(j).optString("price");
                            // Example: "12.5" parses above zero and is shown as the prefix plus
                            // the original string, not the float; "0" or "-3" give the no-quote
                            // text; text that Float.parseFloat rejects goes to the catch, which
                            // leaves priceNum at zero so the no-quote text is set again below.
                            if (!TextUtils.isEmpty(price)) {
                                float priceNum = 0f;
                                try {
                                    priceNum = Float.parseFloat(price);
                                } catch (Exception ex) {
                                    priceNum = 0f;
                                    productDetailItem.skuPrice = "暂无报价";
                                }
                                if (priceNum <= 0) {
                                    productDetailItem.skuPrice = "暂无报价";
                                } else {
                                    productDetailItem.skuPrice = activity.getResources().getString(R.string.yangjiao) + price;
                                }
                            } else {
                                productDetailItem.skuPrice = "暂无报价";
                            }

                            productDetailItem.recommendTheme = similarRecommend.optJSONObject(j).optString("recommendTheme");
                            productDetailItem.skuId = similarRecommend.optJSONObject(j).optString("skuId");
                            detailList.add(productDetailItem);
                        }
                    }
                }

                JSONObject relevantSubject = json.optJSONObject("relevantSubject");
                // Created in every case but added only when relevantSubject exists.
                ArticleItem articleItem = new ArticleItem();
                if (relevantSubject != null) {
                    articleItem.viewType = 1539;
                    articleItem.picUrl = detailModel.imageBaseUrl + relevantSubject.optString("picUrl");
                    articleItem.mainTitle = relevantSubject.optString("mainTitle");
                    articleItem.subTitle = relevantSubject.optString("subTitle");
                    articleItem.likeNum = relevantSubject.optInt("likeNum");
                    articleItem.id = relevantSubject.optString("id");
                    detailList.add(articleItem);
                }

                // Inserted after the author floor only when at least one recommendation or an
                // article exists; for example author, two products and an article become author,
                // extended, product, product, article.
                if ((similarRecommend != null && similarRecommend.length() > 0) || relevantSubject != null) {
                    ExtendedDetailItem extendedDetailItem = new ExtendedDetailItem();
                    extendedDetailItem.viewType = 1541;
                    detailList.add(1, extendedDetailItem);
                }
            }
        }
    }

    @Override
    public void cancleIO() {

    }

    @Override
    public void clearState(int synState) {

    }
}

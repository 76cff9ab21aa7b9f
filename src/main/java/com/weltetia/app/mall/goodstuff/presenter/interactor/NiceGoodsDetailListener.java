/*
 * Turns the detail reply into fields of the interactor's GoodStuffDetail and into an ordered list
 * of floor items, then tells the page through EventBus what to do. onEnd has two outcomes: a
 * subCode of 1 asks the page to close, and any other reply rebuilds the floor list and asks for a
 * redraw. onError asks the page to show its failure state. Image paths from the reply are prefixed
 * with the model's imageHost, so imghost is read before any image field.
 */
package com.weltetia.app.mall.goodstuff.presenter.interactor;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.event.SimpleEvent;
import com.weltetia.app.mall.goodstuff.model.entity.FeedItem;
import com.weltetia.app.mall.goodstuff.model.entity.TitleItem;
import com.weltetia.app.mall.goodstuff.model.entity.topic.ProductItem;
import com.weltetia.app.mall.goodstuff.model.entity.topic.ProductReview;
import com.weltetia.app.mall.goodstuff.model.entity.topic.ProductSummary;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class NiceGoodsDetailListener implements HttpGroup.OnAllListener {
    final NiceGoodsDetailInteractor interactor;
    final BaseActivity activity;

    NiceGoodsDetailListener(NiceGoodsDetailInteractor interactor, BaseActivity activity) {
        this.interactor = interactor;
        this.activity = activity;
    }


    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy jsonObject = response.getJSONObject();
        // subCode 1 takes precedence over everything else: no model field or floor list is
        // touched, and only the finish event is sent.
        if (jsonObject != null && jsonObject.optInt("subCode") == 1) {
            //需要结束当前页面
            EventBus.getDefault().post(new SimpleEvent("TYPE_FINISH_SELF"));
        } else {
            // The list stays empty when code is not "0" or when data is missing or "{}". The empty
            // list is still stored and the update event still sent, so the page redraws with no
            // floors instead of showing its failure state.
            ArrayList<FeedItem> items = new ArrayList<FeedItem>();
            if (jsonObject != null && jsonObject.has("code") && "0".equals(jsonObject.optString("code"))) {
                JSONObject jsonObjData = jsonObject.optJSONObject("data");
                // imageHost is overwritten only by a non-empty imghost; otherwise whatever value
                // the model already held is used as the prefix below.
                if (jsonObject.has("imghost") && !TextUtils.isEmpty(jsonObject.optString("imghost") )) {
                    interactor.model.imageHost = jsonObject.optString("imghost");
                }
                // The string compare catches an empty data object, which would otherwise produce a
                // review floor made of blank fields.
                if (jsonObjData != null && !"{}".equals(jsonObjData.toString())) {
                    interactor.model.km = jsonObjData.optString("unionId");
                    interactor.model.pin = jsonObjData.optString("pin");
                    interactor.model.subPosition = jsonObjData.optString("subPosition");
                    //用户推荐
                    ProductReview userRecommend = new ProductReview();
                    // View type 1537 marks the user-recommendation floor, which is always the
                    // first item added to items.
                    userRecommend.viewType = 1537;
                    //商品主题图片
                    userRecommend.goodsPic = interactor.model.imageHost + jsonObjData.optString("goodsPic");
                    // The same prefixed picture is also kept on the model, outside the floor list.
                    interactor.model.goodsPic = userRecommend.goodsPic;
                    //商品主题
                    userRecommend.recommendTheme = jsonObjData.optString("recommendTheme");
                    //用户陪你逛图片
                    userRecommend.authorPic = interactor.model.imageHost + jsonObjData.optString("authorPic");
                    //用户陪你逛名字
                    userRecommend.authorName = jsonObjData.optString("authorName");
                    //用户陪你逛评语
                    userRecommend.recommendReason = jsonObjData.optString("recommendReason");
                    userRecommend.skuId = jsonObjData.optString("skuId");
                    userRecommend.tagList = jsonObjData.optJSONArray("tagList");
                    //用户陪你逛厂商人id
                    userRecommend.authorId = jsonObjData.optString("authorId");
                    //用户陪你逛的好评率
                    userRecommend.goodRate = jsonObjData.optString("goodRate");
                    //获取副图
                    JSONArray minorPic = jsonObjData.optJSONArray("subPics");
                    //用户陪你逛的跳转实体
                    JSONObject authorPageJump = jsonObject.optJSONObject("authorPageJump");
                    // authorPageJump is read from the top-level reply, not from data. When it is
                    // absent, jumpEntity on the review floor is left unset.
                    if (authorPageJump != null) {
                        JumpEntity jumpEntity = new JumpEntity();
                        jumpEntity.setDes(authorPageJump.optString("des"));
                        JSONObject jumpParams = authorPageJump.optJSONObject("params");
                        // params is stored as its JSON text; when it is absent, setParams is not
                        // called.
                        if (jumpParams != null) {
                            jumpEntity.setParams(jumpParams.toString());
                        }
                        jumpEntity.setSrv(authorPageJump.optString("srv"));
                        userRecommend.jumpEntity = jumpEntity;
                    }
                    List<String> pics = new ArrayList<String>();
                    //添加副图
                    if (minorPic != null && minorPic.length() > 0) {
                        for (int j = 0; j < minorPic.length(); j++) {
                            pics.add(interactor.model.imageHost + minorPic.optString(j));
                        }
                    }
                    userRecommend.tags = pics;
                    interactor.model.likeNum = jsonObjData.optInt("likeNum");
                    //价格
                    String price = jsonObjData.optString("skuPrice");
                    // A price of "-1" is replaced by a fixed string. Any other value, including
                    // the empty string from a missing key, is prefixed with the yangjiao resource,
                    // so "99" becomes that resource text followed by 99.
                    if ("-1".equals(price)) {
                        interactor.model.skuPrice = "\u6682\u65e0\u62a5\u4ef7";
                    } else {
                        interactor.model.skuPrice = activity.getResources().getString(R.string.yangjiao) + price;
                    }
                    //skuid
                    interactor.model.skuId = jsonObjData.optString("skuId");
                    interactor.model.hasLiked = jsonObjData.optInt("hasLiked");
                    //id
                    interactor.model.id = jsonObjData.optString("id");
                    //分享图
                    interactor.model.shareImage = interactor.model.imageHost + jsonObjData.optString("shareImage");
                    //分享url
                    interactor.model.shareUrl = jsonObjData.optString("shareUrl");
                    //分享标题
                    interactor.model.shareTitle = jsonObjData.optString("recommendTheme");
                    //分享内容
                    interactor.model.shareContent = jsonObjData.optString("recommendReason");
                    // The review floor is added only after every model field is set. Later floors
                    // are appended behind it, and the label floor is inserted directly after it.
                    items.add(userRecommend);

                    // similarRecommend yields one 1538 floor for each non-null entry, in array
                    // order. Null entries are skipped without leaving a gap.
                    JSONArray productRecommends = jsonObjData.optJSONArray("similarRecommend");
                    if (productRecommends != null && productRecommends.length() > 0) {
                        for (int i = 0; i < productRecommends.length(); i++) {
                            if (productRecommends.optJSONObject(i) != null) {
                                ProductSummary productSummary = new ProductSummary();
                                productSummary.viewType = 1538;
                                //商品主题图片
                                productSummary.goodsPic = interactor.model.imageHost + productRecommends.optJSONObject(i).optString("goodsPic");
                                //价格
                                price = productRecommends.optJSONObject(i).optString("price");
                                // The price variable from the main item is reused here, and the
                                // same "-1" rule applies to each recommendation.
                                if ("-1".equals(price)) {
                                    productSummary.skuPrice = "\u6682\u65e0\u62a5\u4ef7";
                                } else {
                                    productSummary.skuPrice = activity.getResources().getString(R.string.yangjiao) + price;
                                }
                                //商品主题
                                productSummary.recommendTheme = productRecommends.optJSONObject(i).optString("recommendTheme");
                                productSummary.skuId = productRecommends.optJSONObject(i).optString("skuId");
                                items.add(productSummary);
                            }
                        }
                    }
                    //专题
                    JSONObject relevantSubject = jsonObjData.optJSONObject("relevantSubject");
                    // The TitleItem is created even when relevantSubject is absent, but it is
                    // added only when that object is present.
                    TitleItem titleItem = new TitleItem();
                    if (relevantSubject != null) {
                        //专题viewType
                        titleItem.viewType = 1539;
                        //专题图片
                        titleItem.picUrl = interactor.model.imageHost + relevantSubject.optString("picUrl");
                        //专题主标题
                        titleItem.mainTitle = relevantSubject.optString("mainTitle");
                        //专题副标题
                        titleItem.subTitle = relevantSubject.optString("subTitle");
                        //专题点赞数
                        titleItem.likeNum = relevantSubject.optInt("likeNum");
                        //专题id
                        titleItem.id = relevantSubject.optString("id");
                        // The subject floor, view type 1539, goes after all recommendation floors.
                        items.add(titleItem);
                    }
                    // label floor placed right after the user recommendation
                    if ((productRecommends != null && productRecommends.length() > 0) || relevantSubject != null) {
                        ProductItem productItem = new ProductItem();
                        productItem.viewType = 1541;
                        // Index 1 is always in range here because the review floor was already
                        // added.
                        items.add(1, productItem);
                    }

                }
            }
            // The list is handed to the model on every non-finish reply, including the empty case.
            // This happens before the update event is posted, so the new floors are in place when
            // the event is sent.
            interactor.model.setFloorList(items);
            EventBus.getDefault().post(new SimpleEvent("TYPE_ACTIVITY_UPDATE_FLOORS"));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        // A network failure leaves the model untouched and only asks the page to show its failure
        // state.
        EventBus.getDefault().post(new SimpleEvent("TYPE_ACTIVITY_SHOW_FAILED"));
    }

    @Override
    public final void onProgress(int max, int progress) {
        Log.v("devtag", "onProgress");
    }
    @Override
    public final void onStart() {
        Log.v("devtag", "onStart");
    }
}

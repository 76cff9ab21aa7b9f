/*
 * Fetches the goods of one topic and turns the reply into share info, page fields and detail items
 * held on the shared GoodStuffShare model. requestTopicGoods queues a single-attempt GET on the
 * activity's async pool. The reply reaches TopicDetailListener, which calls parseGoodsResponse and
 * then hands the filled list to the model. Parsing writes pageTag, imageBaseUrl and the share info
 * straight onto model, while the items go into the list the caller passes in.
 */
package com.weltetia.app.mall.goodstuff.presenter.nicegoods;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.topic.AuthorDetailItem;
import com.weltetia.app.mall.goodstuff.model.share.GoodStuffShare;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailInteractor extends BaseInteractor {


    private final String TAG = getClass().getSimpleName();
    GoodStuffShare model;

    public TopicDetailInteractor(GoodStuffShare model) {
        this.model = model;
    }
    @Override
    public void clearState(int state) {

    }

    public void requestTopicGoods(BaseActivity activity, String subjectId, boolean refresh) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("jdDiscoverySubjectGoodsList");
        // Integer.parseInt throws NumberFormatException for a null or non-numeric subject id,
        // before any request is queued. Only the first page, of up to 20 goods, is requested.
        httpSetting.putJsonParam("id", Integer.parseInt(subjectId));
        httpSetting.putJsonParam("page", 1);
        httpSetting.putJsonParam("pageSize", 20);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setAttempts(1);
        httpSetting.setPost(false);
        httpSetting.setListener(new TopicDetailListener(this, activity));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }


    @Override
    public void cancleIO() {

    }

    void parseGoodsResponse(BaseActivity activity, final List<AuthorDetailItem> params, JSONObjectProxy json) {
        // Nothing is parsed unless the code is "0". This also covers the null list the listener
        // passes for other codes, since params is used only inside this branch.
        if (json != null && json.has("code") && "0".equals(json.optString("code"))) {
            JSONArray jsonList = json.optJSONArray("list");
            model.pageTag = json.optString("subjectTitle");
            // An empty or missing imgHost keeps the earlier base URL. It is set before the avatar
            // and pictures below are prefixed with it.
            if (json.has("imgHost") && !TextUtils.isEmpty(json.optString("imgHost"))) {
                model.imageBaseUrl = json.optString("imgHost");
            }
            JSONObject shareInfoJson = json.optJSONObject("shareInfo");
            ShareInfo shareInfo = new ShareInfo();
            if (shareInfoJson != null && shareInfoJson.has("avatar")) {
                // Each share field is set only when present, and the icon path is joined to the
                // image base URL.
                shareInfo.setIconUrl(model.imageBaseUrl + shareInfoJson.optString("avatar"));
            }
            if (shareInfoJson != null && shareInfoJson.has("title")) {
                shareInfo.setTitle(shareInfoJson.optString("title"));
            }
            if (shareInfoJson != null && shareInfoJson.has("content")) {
                shareInfo.setSummary(shareInfoJson.optString("content"));
            }
            if (shareInfoJson != null && shareInfoJson.has("url")) {
                shareInfo.setUrl(shareInfoJson.optString("url"));
            }
            model.setShareInfo(shareInfo);

            if (jsonList != null && jsonList.length() > 0) {
                for (int i = 0; i < jsonList.length(); i++) {
                    // The try sits inside the loop, so an entry that is not a JSON object is
                    // skipped and the rest are still read.
                    try {
                        if (jsonList.getJSONObject(i) != null) {
                            AuthorDetailItem item = new AuthorDetailItem();
                            item.authorId = jsonList.getJSONObject(i).optString("authorId");
                            // optString yields an empty string for a missing field, so a missing
                            // picture leaves just the base URL; a missing likeNum or hasLiked
                            // becomes 0 through optInt.
                            item.goodsPic = model.imageBaseUrl + jsonList.getJSONObject(i).optString("goodsPic");
                            item.recommendTheme = jsonList.getJSONObject(i).optString("recommendTheme");
                            item.authorPic = model.imageBaseUrl + jsonList.getJSONObject(i).optString("authorPic");
                            item.authorName = jsonList.getJSONObject(i).optString("authorName");
                            item.recommendReason = jsonList.getJSONObject(i).optString("recommendReason");
                            item.likeNum = jsonList.getJSONObject(i).optInt("likeNum");
                            item.hasLiked = jsonList.getJSONObject(i).optInt("hasLiked");
                            item.skuId = jsonList.getJSONObject(i).optString("sku");
                            item.id = jsonList.getJSONObject(i).optString("id");
                            item.unionId = jsonList.getJSONObject(i).optString("unionId");
                            item.pin = jsonList.getJSONObject(i).optString("pin");
                            JSONObject jumpObject = jsonList.getJSONObject(i).optJSONObject("authorPageJump");
                            if (jumpObject != null) {
                                JumpEntity entity = new JumpEntity();
                                entity.des = jumpObject.optString("des");
                                JSONObject paramsObject = jumpObject.optJSONObject("params");
                                // The jump params are kept as a JSON string, or null when absent.
                                entity.params = paramsObject != null ? paramsObject.toString() : null;
                                entity.srv = jumpObject.optString("srv");
                                item.jump = entity;
                            }
                            String skuPrice = jsonList.getJSONObject(i).optString("skuPrice");
                            // A price of "-1" shows a fixed no-price text; any other value, an
                            // empty one included, gets the yangjiao string as a prefix.
                            if ("-1".equals(skuPrice)) {
                                item.skuPrice = "暂无报价";
                            } else {
                                item.skuPrice = activity.getResources().getString(R.string.yangjiao) + skuPrice;
                            }

                            params.add(item);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}

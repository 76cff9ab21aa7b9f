/*
 * Handles the topic goods reply on the activity's HTTP pool. onEnd runs one of three outcomes. A
 * subCode of 1 asks the screen to close. A code other than "0" reports failure. Otherwise it fills
 * the interactor's ShareBundle with the title, image host, share info and one ProductReview per
 * list item, then posts an update event. Each outcome tells the screen what happened only through
 * EventBus SimpleTextEvents. onError reports failure the same way, and onStart and onProgress only
 * log.
 */
package com.weltetia.app.mall.goodstuff.presenter.interactor;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.topic.ProductReview;
import com.weltetia.app.mall.goodstuff.model.event.SimpleTextEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 /**
  * Parses the topic goods response into the interactor's ShareBundle and posts a SimpleTextEvent so
  * the screen can react. It holds the activity only to read string resources.
  */
 final class TopicListListener implements HttpGroup.OnAllListener {
     final TopicDetailInteractor interactor;
     final BaseActivity activity;

     TopicListListener(TopicDetailInteractor interactor, BaseActivity activity) {
         this.interactor = interactor;
         this.activity=activity;
     }

                @Override
                public void onEnd(HttpGroup.HttpResponse httpResponse) {
                    Log.v("topicdev", "TopicDetailInteractor onEnd");
                    new StringBuilder("httpResponse: ").append(httpResponse.toString());
                    JSONObjectProxy jsonObject = httpResponse.getJSONObject();
                    // subCode 1 takes priority over code: the screen is told to finish, and
                    // nothing is parsed or written to the model.
                    if (jsonObject.optInt("subCode") == 1) {
                        EventBus.getDefault().post(new SimpleTextEvent("TYPE_FINISH_SELF"));
                    } else {
                        // A response whose code is not "0" posts the failure event and keeps
                        // the floors as they were.
                        ArrayList<ProductReview> floors = new ArrayList<>();
                        if (jsonObject != null && jsonObject.has("code") && "0".equals(jsonObject.optString("code"))) { // 最外层有正确数据；
                            JSONArray jsonArray = jsonObject.optJSONArray("list");
                            // The title is stored even when absent, so a reply without
                            // subjectTitle sets shareTag to an empty string.
                            interactor.model.shareTag = jsonObject.optString("subjectTitle");
                            // An empty or missing imgHost leaves the previous imageHost in place.
                            // It prefixes every picture URL below, so it must be set before
                            // avatar, goodsPic and authorPic are read.
                            if (jsonObject.has("imgHost") && !TextUtils.isEmpty(jsonObject.optString("imgHost"))) {
                                interactor.model.imageHost = jsonObject.optString("imgHost");
                            }
                            JSONObject jSONObject = jsonObject.optJSONObject("shareInfo");
                            ShareInfo shareInfo = new ShareInfo();
                            if (jSONObject != null && jSONObject.has("avatar")) {
                                // The avatar is a path joined to the host. For example, a host
                                // "h/" and avatar "a.png" give "h/a.png".
                                shareInfo.setIconUrl(interactor.model.imageHost + jSONObject.optString("avatar"));//头像
                            }
                            if (jSONObject != null && jSONObject.has("title")) {
                                shareInfo.setTitle(jSONObject.optString("title"));//标题
                            }
                            if (jSONObject != null && jSONObject.has("content")) {
                                shareInfo.setSummary(jSONObject.optString("content"));//内容
                            }
                            if (jSONObject != null && jSONObject.has("url")) {
                                shareInfo.setUrl(jSONObject.optString("url"));//链接
                            }
                            // A fresh ShareInfo replaces the old one on each success, even when
                            // shareInfo is missing, in which case all its fields stay unset.
                            interactor.model.setShareInfo(shareInfo);
                            // A missing or empty list still reaches setFloors with an empty list,
                            // so the screen is told to update and shows no floors.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // A JSONException only drops that item. The loop goes on with
                                    // the next index, so one malformed entry does not lose the
                                    // rest.
                                    try {
                                        if (jsonArray.getJSONObject(i) != null) {
                                            ProductReview floor = new ProductReview();
                                            floor.authorId = jsonArray.getJSONObject(i).optString("authorId");
                                            // Like the avatar, each picture is host plus path, so
                                            // a missing goodsPic or authorPic yields just the host
                                            // string.
                                            floor.goodsPic = interactor.model.imageHost + jsonArray.getJSONObject(i).optString("goodsPic");
                                            floor.recommendTheme = jsonArray.getJSONObject(i).optString("recommendTheme");
                                            floor.authorPic = interactor.model.imageHost + jsonArray.getJSONObject(i).optString("authorPic");
                                            floor.authorName = jsonArray.getJSONObject(i).optString("authorName");
                                            floor.recommendReason = jsonArray.getJSONObject(i).optString("recommendReason");
                                            // optInt gives 0 for absent or non-numeric values, so
                                            // a missing likeNum or hasLiked reads as zero or not
                                            // liked.
                                            floor.likeNum = jsonArray.getJSONObject(i).optInt("likeNum");
                                            floor.hasLiked = jsonArray.getJSONObject(i).optInt("hasLiked");
                                            floor.skuId = jsonArray.getJSONObject(i).optString("sku");
                                            floor.id = jsonArray.getJSONObject(i).optString("id");
                                            // The unionId field is stored under km as it stands.
                                            floor.km = jsonArray.getJSONObject(i).optString("unionId");
                                            floor.pin = jsonArray.getJSONObject(i).optString("pin");
                                            floor.subPosition = jsonArray.getJSONObject(i).optString("subPosition");
                                            // Items without authorPageJump keep the
                                            // ProductReview's default jumpEntity.
                                            JSONObject authorPageJump = jsonArray.getJSONObject(i).optJSONObject("authorPageJump");
                                            if (authorPageJump != null) {
                                                JumpEntity authorJumpEntity = new JumpEntity();
                                                authorJumpEntity.setDes(authorPageJump.optString("des"));
                                                // params are kept as JSON text, so the consumer has
                                                // to parse them again.
                                                JSONObject params = authorPageJump.optJSONObject("params");
                                                if (params != null) {
                                                    authorJumpEntity.setParams(params.toString());
                                                }
                                                authorJumpEntity.setSrv(authorPageJump.optString("srv"));
                                                floor.jumpEntity = authorJumpEntity;
                                            }
                                            String skuPrice = jsonArray.getJSONObject(i).optString("skuPrice");
                                            // The string "-1" marks an item with no price and gets
                                            // a fixed placeholder text. Any other value, including
                                            // an empty one, is shown after the currency resource,
                                            // so "12.50" becomes that symbol followed by "12.50".
                                            if ("-1".equals(skuPrice)) {
                                                floor.skuPrice = "暂无报价";
                                            } else {
                                                floor.skuPrice = activity.getResources().getString(R.string.yangjiao) + skuPrice;
                                            }
                                            floors.add(floor);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            EventBus.getDefault().post(new SimpleTextEvent("TYPE_ACTIVITY_SHOW_FAILED"));
                            return;
                        }
                        // The floors are replaced as a whole, not merged, so the model holds only
                        // this first page of up to 20 items.
                        interactor.model.setFloors(floors);
                        EventBus.getDefault().post(new SimpleTextEvent("TYPE_ACTIVITY_UPDATE_FLOORS"));
                    }
                }
                @Override
                public void onError(HttpGroup.HttpError httpError) {
                    // Network failure posts the same event as a non-"0" code, so the screen cannot
                    // tell the two apart.
                    EventBus.getDefault().post(new SimpleTextEvent("TYPE_ACTIVITY_SHOW_FAILED"));
                }
                @Override
                public void onProgress(int progress, int total) {
                    // Progress is only logged and nothing is passed on to the screen.
                    Log.v("topicdev", "onProgress");
                }

                @Override
                public void onStart() {
                    // Start is only logged, and the model is not touched until onEnd.
                    Log.v("topicdev", "onStart");
                }
 }

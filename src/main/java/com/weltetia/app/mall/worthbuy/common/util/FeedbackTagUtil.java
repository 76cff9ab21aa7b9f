/*
 * Sends two requests for dislike feedback, both built by newSetting with the same host, function
 * id, item id, sku and the same effect and notify settings. requestTags parses the reply's tagList
 * into TagEntity objects for the listener. submitDislike sends the chosen tag and category ids and
 * registers no listener, so its reply is not read here.
 */
package com.weltetia.app.mall.worthbuy.common.util;

import com.weltetia.app.mall.worthbuy.model.entity.TagEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 值得买不感兴趣反馈：请求商品的反馈标签，提交选中的原因
 */
public final class FeedbackTagUtil {

    public interface TagListener {
        /**
         * 标签列表，请求失败时为 null
         */
        void onTags(List<TagEntity> tags);
    }

    /**
     * @param tags 列表数据中商品自带的标签串
     */
    public static void requestTags(BaseActivity activity, String id, String skuId, String tags, final TagListener listener) {
        // The tags string from the list data goes into the request unchanged.
        HttpGroup.HttpSetting setting = newSetting("discZdmFeedbackTags", id, skuId);
        setting.putJsonParam("tags", tags);
        setting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onEnd(HttpGroup.HttpResponse response) {
                // A missing body or a missing tagList gives an empty list rather than null, so the
                // listener receives null only from onError.
                JSONObjectProxy json = response.getJSONObject();
                JSONArrayPoxy array = json == null ? null : json.getJSONArrayOrNull("tagList");
                List<TagEntity> list = new ArrayList<>();
                // The null check sits in the loop condition, so a null array runs zero times.
                // Entries that are not objects are skipped; for example, three entries with a
                // non-object second one give two tags.
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObjectProxy item = array.getJSONObjectOrNull(i);
                    if (item != null) {
                        TagEntity tag = new TagEntity();
                        tag.id = item.optString("id");
                        tag.name = item.optString("name");
                        tag.type = item.optString("type");
                        list.add(tag);
                    }
                }
                listener.onTags(list);
            }

            @Override
            public void onError(HttpGroup.HttpError error) {
                listener.onTags(null);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int max, int progress) {
            }
        });
        // The request is queued on the activity's async pool, so this method returns before any
        // reply arrives.
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * @param tagIds      选中的 "tag" 类标签
     * @param categoryIds 选中的 "category" 类标签
     */
    public static void submitDislike(BaseActivity activity, String id, String skuId, JSONArray tagIds, JSONArray categoryIds) {
        HttpGroup.HttpSetting setting = newSetting("discZdmDislike", id, skuId);
        // Both arrays are sent as given; nothing here checks them for null or empty.
        setting.putJsonParam("tagIds", tagIds);
        setting.putJsonParam("categoryIds", categoryIds);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    private static HttpGroup.HttpSetting newSetting(String functionId, String id, String skuId) {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(Configuration.getCommonNewHost());
        setting.setFunctionId(functionId);
        setting.putJsonParam("id", id);
        setting.putJsonParam("sku", skuId);
        setting.setEffect(0);
        setting.setNotifyUser(false);
        return setting;
    }
}

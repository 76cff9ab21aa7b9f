/*
 * Holds one recommendation entry parsed from a server response. toList turns the response's "data"
 * array into entries and fills the optional share and corner-tag sub-objects when present.
 */
package com.weltetia.app.mall.select;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Every field starts non-null, and share and corner-tag fields keep these defaults when their
 * sub-object is absent.
 */
public final class RecommendItem2 {
    public String createTime = "";
    public Integer id = 0;
    public String shareSummary = "";
    public String shareTitle = "";
    public String shareImg = "";
    public String title = "";
    public String tag = "";
    public String toUrl = "";
    public String page = "0";
    public String img = "";
    public Long skuId = 0l;
    // 服务器每次请求后返回的偏移量
    public Long offset = 0l;
    // 点赞状态与点赞数
    public Integer hasLiked = 0;
    public Integer likeCnt = 0;
    public Integer style = 0;
    public String content = "";
    public Integer actionType = 0;
    public String nativeTarget = "";

    /**
     * 解析返回数据
     */
    public static ArrayList<RecommendItem2> toList(JSONObjectProxy jsonObject) {
        ArrayList<RecommendItem2> list = new ArrayList<RecommendItem2>();
        JSONArrayPoxy jArray = jsonObject.getJSONArrayOrNull("data");
        // A missing or empty data array gives an empty list, never null.
        if (jArray == null || jArray.length() == 0) {
            return list;
        }
        try {
            list = new ArrayList<RecommendItem2>();
            JSONObjectProxy jObject;
            RecommendItem2 item;
            for (int i = 0; i < jArray.length(); i++) {
                jObject = jArray.getJSONObject(i);
                item = new RecommendItem2();
                item.id = jObject.optInt("id");
                item.offset = jObject.optLong("offset");
                item.createTime = jObject.optString("createTime");
                item.title = jObject.optString("title");
                item.tag = jObject.optString("tag");
                item.toUrl = jObject.optString("toUrl");
                // The page value is read from key "p".
                item.page = jObject.optString("p");
                item.img = jObject.optString("img");
                item.hasLiked = jObject.optInt("hasLiked");
                // Defaults when a key is absent: likeCnt 0, actionType 1, toNative "ware_detail",
                // skuId 0.
                item.likeCnt = jObject.optInt("likeCnt", 0);
                item.actionType = jObject.optInt("actionType", 1);
                item.nativeTarget = jObject.optString("toNative", "ware_detail");
                item.skuId = jObject.optLong("skuId", 0);
                JSONObjectProxy share = jObject.getJSONObjectOrNull("share");
                if (null != share) {
                    item.shareSummary = share.optString("summary");
                    item.shareTitle = share.optString("title");
                    item.shareImg = share.optString("img");
                }

                JSONObjectProxy cTag = jObject.getJSONObjectOrNull("ctag");
                if (cTag != null) {
                    item.style = cTag.optInt("style");
                    item.content = cTag.optString("ctnt", "");
                }
                list.add(item);
            }

        } catch (JSONException e) {
            // A JSONException stops the loop, but entries parsed before it are still returned; a
            // failure at index 3 yields entries 0 to 2.
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return list;
    }

}

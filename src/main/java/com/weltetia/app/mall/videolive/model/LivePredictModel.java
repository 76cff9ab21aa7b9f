/*
 * Turns liveDetail's data object into a LivePredictEntity. Plain fields copy across, the nested
 * shareInfo fills the share fields, and skuList is parsed into the entity's goods list.
 */
package com.weltetia.app.mall.videolive.model;

import com.weltetia.app.mall.videolive.model.entity.LivePredictEntity;
import com.weltetia.app.mall.videolive.model.entity.LivePredictMiaoShaEntity;
import com.jd.framework.json.JDJSON;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A flash-sale live's preview as liveDetail answers it.
 */
public class LivePredictModel {

    /** the messages of a preview's result besides the server's own subCode */
    public interface LivePredictStatus {
        String SUCCESS = "SUCCESS";
        String FAIL = "0";
    }

    /** The preview from liveDetail's data; a missing shareInfo leaves the share fields empty. */
    public static LivePredictEntity parse(JSONObject data) {
        // data must not be null; absent string keys come back as optString's empty string.
        LivePredictEntity entity = new LivePredictEntity();
        entity.id = data.optString("id");
        entity.title = data.optString("title");
        entity.indexImage = data.optString("indexImage");
        // The entity's operateWord comes from the key desc.
        entity.operateWord = data.optString("desc");
        // A missing publishTime stays -1 rather than 0.
        entity.publishTime = data.optLong("publishTime", -1);
        // A missing status reads as 0, the foreshown value.
        entity.status = data.optInt("status");
        entity.authorId = data.optString("authorId");
        entity.userName = data.optString("userName");
        entity.userPic = data.optString("userPic");
        entity.url = data.optString("url");
        JSONObject share = data.optJSONObject("shareInfo");
        if (share != null) {
            entity.share_title = share.optString("title");
            entity.share_content = share.optString("content");
            // The share image is taken from avatar.
            entity.share_img = share.optString("avatar");
            entity.share_url = share.optString("url");
        }
        JSONArray goods = data.optJSONArray("skuList");
        if (goods != null) {
            // Goods are appended to the entity's new, empty list.
            entity.miaoShaEntities.addAll(JDJSON.parseArray(goods.toString(), LivePredictMiaoShaEntity.class));
        }
        return entity;
    }
}

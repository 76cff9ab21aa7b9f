/*
 * Parses a recommended product card from JSON, including like state and count, recommendation
 * texts and a raw tags string. tagLists and hasRequestTagData are left for callers to fill once
 * tag data is fetched. The tracking fields are not set by the constructor either.
 * getLikeNumFormatString formats likeNum through CountFormatter on each call.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import com.weltetia.app.mall.faxian.common.CountFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductEntity implements IWBEntity {

    public String        type;
    /**
     * Taken from "goodsPic" as it is, with no image host joined.
     */
    public String        img;
    public boolean       hasLiked;  // 代表当前用户是否点赞
    public int           likeNum;   // 点赞数量
    public String        name;
    public String        desc;
    public String        skuId;
    public String        id;
    public String        srv; 
    public String        markWord;
    private String       likeNumFormatString;
    /**
     * Read from "showCallBack"; 0 when the key is missing.
     */
    public int     showCallBack;
    public String        tags;
    /**
     * Starts empty and is not filled from tags by the constructor.
     */
    public List<TagEntity> tagLists = new ArrayList<>();
    public boolean hasRequestTagData;//是否已经请求过标签数据
    //页面相关信息，供埋点使用
    public String channelTag;
    public String tagId;
    public String pageIdentifier;
    public int    position;
    public int    tabPos;
    public String authorId;


    @Override
    public int getType() {
        return 52494337;
    }

    /**
     * Leaves every field at its default; tagLists is still a non-null empty list.
     */
    public ProductEntity() {

    }

    public ProductEntity(JSONObject object) {
        if (object != null) {
            this.type = object.optString("type");
            this.img = object.optString("goodsPic");

            // Only the string "1" gives true; "0" or unparseable text gives false.
            if (object.has("hasLiked")) {
                String hasLikeStr = object.optString("hasLiked");
                int hasLiked = 0;
                try {
                    hasLiked = Integer.parseInt(hasLikeStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.hasLiked = (1 == hasLiked);
            }

            if (object.has("likeNum")) {
                try {
                    this.likeNum = object.optInt("likeNum", 0); // 喜欢数量
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // name and desc come from the recommendation theme and reason keys, not from keys
            // named "name" or "desc".
            this.name = object.optString("recommendTheme");
            this.desc = object.optString("recommendReason");
            // skuId is read from the "sku" key.
            this.skuId = object.optString("sku");
            this.id = object.optString("id");
            this.srv = object.optString("srv");
            this.markWord = object.optString("markWord");
            this.authorId=object.optString("authorId");
            this.showCallBack=object.optInt("showCallBack");
            this.tags = object.optString("tags");
        }
    }

    public String getLikeNumFormatString() {
        // Passes likeNum as decimal text to CountFormatter.formatCount with 99999 and 0, caching
        // the result.
        likeNumFormatString = CountFormatter.formatCount(likeNum + "", 99999, 0);
        return likeNumFormatString;
    }

}

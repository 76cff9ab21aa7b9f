/*
 * Holds one inventory detail as the detail listener fills it from the reply's data object. Text
 * values are kept as strings, the liked and followed flags as ints, and the goods, recommendation
 * and tag lists as raw JSON arrays.
 */
package com.weltetia.app.mall.inventory.model;

import org.json.JSONArray;

public class InventoryDetail {
    public String id;
    public String imgDomain;
    public String mainPic;
    public String inventoryNum;
    /**
     * 作者相关信息
     */
    public String authorPic;
    public String authorId;
    public String authorName;
    public String followNums;
    public String authorSynopsis;
    /**
     * 文章标题
     */
    public String mainTitle;
    /**
     * 摘要
     */
    public String summary;
    public int hasLiked;
    public int hasfollowed;
    public String description;
    public String unionId;
    public String shareUrl;
    public String pin;
    /**
     * 商品们
     */
    public JSONArray skuList;
    public JSONArray moreList;
    public JSONArray tagList;
}

/*
 * Fills one recommend-feed item from a JSONObject through parse. parse returns the same instance,
 * so creating and parsing the item fit in one expression.
 */
package com.weltetia.app.mall.faxianV2.model.entity;

import org.json.JSONObject;

/**
 * 发现推荐（视频）流的一条内容
 */
public class RecommendEntity {
    public String id;
    public String vid;
    public String videoUrl;
    public String title;
    public String imgUrl;
    public String authorId;
    public String authorName;
    public String authorPic;
    public String fondNum;
    public boolean hasFond;
    public String commentNum;
    public String biimpr;
    public String testId;

    public RecommendEntity parse(JSONObject json) {
        id = json.optString("id");
        vid = json.optString("vid");
        videoUrl = json.optString("videoUrl");
        title = json.optString("title");
        imgUrl = json.optString("imgUrl");
        authorId = json.optString("authorId");
        authorName = json.optString("authorName");
        authorPic = json.optString("authorPic");
        // Counts stay strings, and a missing count key yields "0", while other missing keys become
        // an empty string through optString.
        fondNum = json.optString("fondNum", "0");
        // Only the number 1 counts as liked; an absent key or any other value gives false.
        hasFond = json.optInt("hasFond") == 1;
        commentNum = json.optString("commentNum", "0");
        biimpr = json.optString("biimpr");
        testId = json.optString("testId");
        return this;
    }
}

/*
 * Holds one article row of the author page and fills it from an org.json object through parse.
 * parse returns the same instance, so a row can be created and filled in one expression.
 */
package com.weltetia.app.mall.faxianV2.model.entity;

import com.weltetia.app.mall.faxianV2.model.entity.author.IAuthorEntity;

import org.json.JSONObject;

/**
 * 单个文章对象
 */
public class ArticleEntity implements IAuthorEntity {
    public String type;
    public int top;
    public long articleId;
    public String indexImage;
    public String title;
    public String authorName;
    public long pageView;
    public String srv;
    public String testId;
    public String authorPic;
    public String showTime;
    public int videoFlag;
    public String summary;
    public int style;

    /**
     * Copies each key into the field of the same name. With org.json a missing key gives an empty
     * string or 0, and a null obj leaves every field at its current value.
     */
    public ArticleEntity parse(JSONObject obj) {
        if (obj != null) {
            type = obj.optString("type");
            top = obj.optInt("top");
            articleId = obj.optLong("articleId");
            indexImage = obj.optString("indexImage");
            title = obj.optString("title");
            authorName = obj.optString("authorName");
            pageView = obj.optLong("pageView");
            srv = obj.optString("srv");
            testId = obj.optString("testId");
            authorPic = obj.optString("authorPic");
            showTime = obj.optString("showTime");
            videoFlag = obj.optInt("videoFlag");
            summary = obj.optString("summary");
            style = obj.optInt("style");
        }
        return this;
    }
}

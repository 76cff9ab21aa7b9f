/*
 * Holds an author card parsed from one JSON object. Id, name, picture, description and level are
 * copied field by field, and a null object leaves every field at its default.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import org.json.JSONObject;

/**
 * 作者卡片
 */
public final class AuthorCard implements WorthBuyEntity {

    public String authorId;
    public String authorName;
    public String authorPic;
    public String authorDesc;
    public int authorLevel;
    /**
     * Not read from JSON, so it stays true unless a caller changes it.
     */
    public boolean hasFollowed = true;

    public AuthorCard(JSONObject object) {
        if (object != null) {
            this.authorId = object.optString("authorID");
            this.authorName = object.optString("authorName");
            this.authorPic = object.optString("authorImg");
            this.authorDesc = object.optString("desc");
            this.authorLevel = object.optInt("authorLevel");
        }
    }

    @Override
    public final int getType() {
        // Card type constant, which no other entity in this package returns.
        return 52494352;
    }
}

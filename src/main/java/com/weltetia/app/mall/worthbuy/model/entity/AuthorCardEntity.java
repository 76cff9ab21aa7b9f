/*
 * Holds the fields of one author card read from JSON and reports a fixed view type.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import org.json.JSONObject;

public class AuthorCardEntity implements IWBEntity {

    public String  authorId;
    public String  authorName;
    public String  authorPic;
    public int     authorLevel;
    public String  authorDesc;
    /**
     * Defaults to true and the constructor never changes it, so a card reads as followed until a
     * caller clears it.
     */
    public boolean hasFollowed = true;
    //页面相关信息，供埋点使用
    public String channelTag;

    public AuthorCardEntity(JSONObject object) {
        if (object != null) {
            // The id and picture come from the keys "authorID" and "authorImg", not the "authorId"
            // and "authorPic" used by the other author entities.
            this.authorId = object.optString("authorID");
            this.authorName = object.optString("authorName");
            this.authorPic = object.optString("authorImg");
            this.authorDesc = object.optString("desc");
            this.authorLevel = object.optInt("authorLevel");
        }
    }

    @Override
    public int getType() {
        return 52494352;
    }
}

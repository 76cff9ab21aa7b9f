/*
 * Builds author detail data from a JSON object, reading each field by key with optString or
 * optInt. It also gives the follower count as formatted text and supplies a fallback avatar when
 * none was given.
 */
package com.weltetia.app.mall.faxianV2.model.entity.author;

import android.text.TextUtils;

import com.weltetia.app.mall.faxianV2.common.utils.NumberFormatUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 作者详情的实体类型
 *
 */
public class AuthorIntroEntity implements IAuthorEntity {
    public String authorId;
    public String authorName;
    public String authorPic;
    public String authorSynopsis;
    public String backgroundPic;
    public String shareUrl;
    public String shareImage;
    public int hasFollowed;

    public String signatureUrl;
    public int followNums;


    public AuthorIntroEntity(JSONObjectProxy json) {
        // With a null json, every field keeps its Java default: strings are null and ints are 0.
        if (json != null) {
            authorId = json.optString("authorId");
            authorName = json.optString("authorName");
            authorPic = json.optString("authorPic");
            authorSynopsis = json.optString("authorSynopsis");
            backgroundPic = json.optString("backgroundPic");
            // The JSON key is the lowercase "hasfollowed", although the field is named
            // hasFollowed.
            hasFollowed = json.optInt("hasfollowed");
            followNums = json.optInt("followNums");
            signatureUrl = json.optString("signatureUrl");
            shareUrl = json.optString("shareUrl");
            shareImage = json.optString("shareImage");
        }
    }

    public String getFollowdNums() {
        // Appending an empty string turns the int into text, which is passed to
        // NumberFormatUtils.formatCountText with 99999 and 0.
        return NumberFormatUtils.formatCountText(followNums + "", 99999, 0);
    }

    public String getAuthorPic() {
        return TextUtils.isEmpty(authorPic) ? "res:///2130838747" : authorPic;
    }
}

/*
 * Parses an author's recommendation block on a detail page, including whether a follow icon is
 * shown at all, and builds the author picture URL on demand from a separate image host.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import android.text.TextUtils;

import org.json.JSONObject;

public class AuthorDetailEntity implements IWBEntity {

    public String  id;
    public String  authorId; // 作者ID
    public String  authorName; // 作者名字
    private String authorPic;
    private String imghost;
    public String  recommendTheme; // 推荐标题
    public String  recommendReason; // 推荐理由
    public String  skuPrice; // 商品价格
    public boolean hasFollowed;
    /**
     * True only when the payload carries a "hasFollowed" key, whatever its value; hasFollowed is
     * meaningful only in that case.
     */
    public boolean showFollowIcon;

    @Override
    public int getType() {
        return 52494356;
    }

    public AuthorDetailEntity(JSONObject object) {
        if (object != null) {
            this.authorId = object.optString("authorId");
            this.authorName = object.optString("authorName");
            this.authorPic = object.optString("authorPic");
            this.imghost = object.optString("imghost");
            this.recommendTheme = object.optString("recommendTheme");
            this.recommendReason = object.optString("recommendReason");
            // 商品的价格
            this.skuPrice = object.optString("skuPrice");
            this.id = object.optString("id");

            //判断是否展示关注图标，有hasFollowed字段的则展示
            if (object.has("hasFollowed")) {
                this.showFollowIcon = true;
                // Any non-zero value counts as followed.
                this.hasFollowed = object.optInt("hasFollowed") == 0 ? false : true;
            } else {
                this.showFollowIcon = false;
            }
        }
    }

    public String getAuthorPic() {
        // Prefixes imghost unless the path already starts with "http" or the host is empty, and
        // stores the result back. For example, path "p.jpg" with host "H/" becomes "H/p.jpg".
        // Prefixing is plain concatenation, so no separator is added.
        if(!authorPic.startsWith("http") && !TextUtils.isEmpty(imghost)){
            authorPic = imghost + authorPic;
        }
        return authorPic;
    }
}

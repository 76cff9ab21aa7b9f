/*
 * Parses an author's detail payload into public fields plus private raw values that getters turn
 * into display text. The constructor reads each key once. Later, getAuthorPic joins imgHost with
 * authorPic, and the count getters pass their numbers to WorthbuyTextUtils.limitCount with a 99999
 * limit.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.util.WorthbuyTextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 作者详情数据
 */
public final class AuthorDetail implements WorthBuyEntity {

    /**
     * 作者id
     */
    public String authorId;
    /**
     * 商品数量
     */
    private String goodsNums;
    public int followNums;
    public String authorName;
    public int authorLevel;
    public String authorSynopsis;
    /**
     * 图片的url前缀
     */
    private String imgHost;
    /**
     * 清单主题
     */
    public String recommendTheme;
    /**
     * 推荐理由
     */
    public String recommendReason;
    public String skuPrice;
    /**
     * 清单id
     */
    public String id;
    public boolean hasFollowed;

    private String authorPic;
    private String typeCount;
    public AuthorDetail() {
    }

    public AuthorDetail(JSONObject object) {
        if (object != null) {
            this.authorId = object.optString("authorId");
            this.goodsNums = object.optString("goodsNums");
            this.followNums = object.optInt("followNums");
            this.authorName = object.optString("authorName");
            this.authorLevel = object.optInt("authorLevel");
            this.authorSynopsis = object.optString("authorSynopsis");
            this.imgHost = object.optString("imghost");
            this.recommendTheme = object.optString("recommendTheme");
            this.recommendReason = object.optString("recommendReason");
            this.skuPrice = object.optString("skuPrice");
            this.id = object.optString("id");
            // hasFollowed changes only when the key exists, and a nonzero int means followed, so
            // an absent key keeps false.
            if (object.has("hasfollowed")) {
                this.hasFollowed = object.optInt("hasfollowed") != 0;
            }
            authorPic = object.optString("authorPic");
            // Reduces the typeNums array to a single count string at parse time.
            typeCount = parseTypeCount(object);
        }
    }

    @Override
    public final int getType() {
        return 52494339;
    }

    /**
     * Returns the count of the first element whose type is 0, else "0"; e.g.
     * [{type:1,count:"5"},{type:0,count:"12"}] gives "12". An element with no type also reads as 0
     * and matches.
     */
    private static String parseTypeCount(JSONObject json) {
        JSONArray array = json.optJSONArray("typeNums");
        if (array != null && array.length() > 0) {
            JSONObject item;
            for (int i = 0; i < array.length(); i++) {
                item = array.optJSONObject(i);
                if (item != null) {
                    if (item.optInt("type") == 0) {
                        return item.optString("count");
                    }
                }
            }
        }
        return "0";
    }

    public final String getAuthorPic() {
        // A relative path gets imgHost prepended, and the result is written back into authorPic.
        // An absolute http(s) URL or an empty imgHost leaves it unchanged.
        if (!authorPic.startsWith("http")) {
            if (!TextUtils.isEmpty(imgHost)) {
                authorPic = imgHost + authorPic;
            }
        }
        return authorPic;
    }

    public final String getTypeCountText() {
        return WorthbuyTextUtils.limitCount(typeCount,  99999, 0);
    }

    /**
     * followNums is turned into a decimal string before it is limited.
     */
    public final String getFollowNumsText() {
        return WorthbuyTextUtils.limitCount(""+followNums, 99999, 0);
    }
}

/*
 * Parses an author profile from JSON: counts of goods and followers, level, synopsis, follow state
 * and a recommendation total picked from a typed list. The getters pass every count, whether
 * stored as a string or an int, through PriceFormatter.formatNum with 99999 and 0, so callers read
 * display text rather than raw numbers. The no-argument constructor leaves every field at its
 * default.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import com.weltetia.app.mall.worthbuy.common.util.PriceFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthorEntity implements IWBEntity {

    public AuthorEntity() {
    }

    public AuthorEntity(JSONObject object) {
        if (object != null) {
            this.authorId = object.optString("authorId");
            this.goodsNums = object.optString("goodsNums");// 商品的数量
            this.followNums = object.optInt("followNums");// 粉丝的数量
            this.authorName = object.optString("authorName");// 作者的名字
            this.authorPic = object.optString("authorPic");// 作者的头像
            this.authorLevel = object.optInt("authorLevel");
            this.authorSynopsis = object.optString("authorSynopsis");// 作者的简介显示
            // Any non-zero "hasfollowed" counts as followed; a missing key reads as 0 and so
            // false.
            this.hasfollowed = object.optInt("hasfollowed") == 0 ? false : true;
            this.authorPic = object.optString("authorPic");// 作者的图片url
            // The total is taken from the "typeNums" array, not from a plain field.
            this.totalProCount = getTotalProductCount(object);//作者的推荐总数
        }
    }

    /**
     * 获取type=0的推荐数
     */
    private String getTotalProductCount(JSONObject jsonObject) {
        // Walks "typeNums" in order and returns the "count" of the first object whose "type" is 0,
        // e.g. [{type:1,count:5},{type:0,count:12}] yields "12". A missing or empty array, or no
        // match, yields "0". Because a missing "type" also reads as 0, such an element matches
        // too.
        JSONArray typeNumArr = jsonObject.optJSONArray("typeNums");
        if (typeNumArr != null && typeNumArr.length() > 0) {
            for (int i = 0; i < typeNumArr.length(); i++) {
                JSONObject item = typeNumArr.optJSONObject(i);
                if (item != null && item.optInt("type") == 0) {
                    return item.optString("count");
                }
            }
        }
        return "0";
    }

    public String authorId;
    private String goodsNums;  // 商品的数量
    public int    followNums; // 粉丝的数量
    public String authorName; // 作者的名字
    public String authorPic; // 作者的头像
    public int    authorLevel; // 作者的头衔等级
    public String authorSynopsis; // 作者的简介显示
    public boolean hasfollowed;
    private String totalProCount; // 推荐商品的总数，只有type=0时才是推荐商品数
    public String channelTag;//频道tag,用于埋点统计

    @Override
    public int getType() {
        return 52494339;
    }

    /**
     * 获取作者推荐总数
     */
    public String getTotalProCount() {
        return PriceFormatter.formatNum(totalProCount, 99999, 0);
    }

    /**
     * 获取商品数量
     */
    public String getGoodsNums() {
        // goodsNums is the raw text of "goodsNums", which optString makes empty when the key is
        // missing.
        return PriceFormatter.formatNum(goodsNums, 99999, 0);
    }

    /**
     * 获取作者中粉丝的数量
     */
    public String getFollowNums() {
        String followNumsStr = PriceFormatter.formatNum(followNums + "", 99999, 0);
        return followNumsStr;
    }
}

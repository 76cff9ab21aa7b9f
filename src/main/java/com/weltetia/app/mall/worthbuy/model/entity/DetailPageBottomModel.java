/*
 * Holds the data for a detail page's bottom area, parsed from JSON: product id, sku, price, title
 * and like state, with a formatted like count on demand.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import com.weltetia.app.mall.worthbuy.common.util.PriceFormatter;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

public class DetailPageBottomModel {
    public String id;
    public String skuPrice;
    public String sku;
    public String mainTitle;
    public boolean hasLike;                                // 代表当前用户是否点赞
    public int likeNum;    // 点赞数量
    private String likeNumFormatString;

    public DetailPageBottomModel(){}

    /**
     * data must be non-null, since it is used straight away without a check.
     */
    public DetailPageBottomModel(JSONObjectProxy data) {
        // Only the string "1" gives true; other or unparseable text gives false, and a missing key
        // keeps the default false.
        if (data.has("hasLiked")) {
            String hasLikeStr = data.optString("hasLiked");
            int hasLiked = 0;
            try {
                hasLiked = Integer.parseInt(hasLikeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.hasLike = (1 == hasLiked);
        }

        if (data.has("likeNum")) {
            try {
                this.likeNum = data.optInt("likeNum", 0); // 喜欢数量
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The sku is read from the "skuId" key.
        this.sku = data.optString("skuId");
        this.id=data.optString("id");
        this.skuPrice = data.optString("skuPrice");
        this.mainTitle = data.optString("mainTitle");
    }

    public String getLikeNumFormatString(){
        // Negative counts are clamped to 0 and written back before formatting with
        // PriceFormatter.formatNum, 99999 and 0.
        if(likeNum < 0){
            likeNum = 0;
        }
        likeNumFormatString = PriceFormatter.formatNum(likeNum + "", 99999, 0);
        return likeNumFormatString;
    }

}

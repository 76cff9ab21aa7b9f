/*
 * Holds like state for one item parsed from JSON, and getLikeNumText gives it as a display string.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import com.weltetia.app.mall.worthbuy.common.util.WorthbuyTextUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

public final class LikeInfo {

    public String sku;
    public int likeNum;
    public boolean hasLiked;
    private String id;
    private String likeText;

    public LikeInfo() {

    }

    /**
     * Each field is set only when its key exists, so absent keys keep the defaults: null strings,
     * 0 and false.
     */
    public LikeInfo(JSONObjectProxy jsonObject) {
        // Only a value that parses to exactly 1 sets true. "0", "true" or any other non-numeric
        // text leaves it false, and the parse failure is printed.
        if (jsonObject.has("hasLiked")) {
            String hasLikedStr = jsonObject.optString("hasLiked");
            int hasLiked = 0;
            try {
                hasLiked = Integer.parseInt(hasLikedStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.hasLiked = (1 == hasLiked);
        }
        if (jsonObject.has("likeNum")) {
            try {
                this.likeNum = jsonObject.optInt("likeNum", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("skuId")) {
            this.sku = jsonObject.optString("skuId");
        }
        if (jsonObject.has("id")) {
            this.id = jsonObject.optString("id");
        }
    }

    public final String getId() {
        return id;
    }

    public final String getLikeNumText() {
        // A negative count is clamped to 0 in the field itself before formatting, so later reads
        // also see 0.
        if (likeNum < 0) {
            likeNum = 0;
        }
        // The formatted text is stored again in likeText on every call.
        likeText = WorthbuyTextUtils.limitCount(""+likeNum, 99999, 0);
        return likeText;
    }
}

/*
 * Serializable share payload that pairs a ShareInfo and a tag with a list of ProductReview floors.
 * The plain accessors keep both by reference.
 */
package com.weltetia.app.mall.goodstuff.model.data;

import com.weltetia.app.mall.goodstuff.model.entity.topic.ProductReview;
import com.weltetia.common.entity.ShareInfo;

import java.io.Serializable;
import java.util.List;

public final class ShareBundle implements Serializable {
    /**
     * Every new bundle starts with the same default image host, and callers may overwrite it.
     */
    public String imageHost = "http://m.image-cdn.example/";

    private ShareInfo shareInfo;
    public String shareTag;

    private List<ProductReview> floors;

    public final List<ProductReview> getFloors() {
        return floors;
    }

    public final void setFloors(List<ProductReview> floors) {
        this.floors = floors;
    }

    public final ShareInfo getShareInfo() {
        return shareInfo;
    }

    public final void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}

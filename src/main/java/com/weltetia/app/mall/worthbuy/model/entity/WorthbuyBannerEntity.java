/*
 * Holds a banner group whose content items each carry an id, an image URL and a jump target;
 * isLegal rejects an empty group and trims a long one to three items.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import com.weltetia.common.entity.JumpEntity;

import java.util.List;

public class WorthbuyBannerEntity implements IWBEntity {
    public static class Content {
        public String      id;
        public String      imgUrl;
        public JumpEntity  jump;
    }

    public String type;

    public List<Content> content;

    public String channelTag;//频道tag,用于埋点统计
    public String tabName;//二级导航或者Tab的名字
    public String id;

    @Override
    public int getType() {
        return 52494338;
    }

    // 最多保留3项内容
    public boolean isLegal() {
        // Returns false for a null or empty list. A longer list is replaced by a view of its first
        // three items, e.g. five become three, so the check both validates and changes content.
        if (content == null || content.size() <= 0) {
            return false;
        }

        if (content.size() > 3) {
            content = content.subList(0, 3);
        }

        return true;
    }
}

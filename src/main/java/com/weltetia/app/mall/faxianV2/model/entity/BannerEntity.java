/*
 * Fields are public and set directly; only picRatio also has a getter.
 */
package com.weltetia.app.mall.faxianV2.model.entity;

import com.weltetia.common.entity.JumpEntityProxy;

/**
 * 发现页轮播图的一张（回包 bannerConfig 数组的一项）：图片、宽高比（高/宽）和跳转
 */
public class BannerEntity {
    public String id;
    public String imgUrl;
    /**
     * Example: 0.5 means a banner half as tall as it is wide.
     */
    public float picRatio;
    public JumpEntityProxy jump;

    public float getPicRatio() {
        return picRatio;
    }
}

/*
 * Holds a single-product banner floor, made of a slogan text and a jump target, identified by a
 * fixed floor type.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import com.weltetia.common.entity.JumpEntity;

/**
 * 单品banner楼层
 *
 */
public class ArticleBannerEntity implements IFloorEntity {
    public String slogan;       //广告语
    public JumpEntity jump;    //跳转

    @Override
    public int getFloorType() {
        return 1553;
    }
}

/*
 * Coupon floor data, reported as floor type 1800. It holds rule, discount, quota and currency
 * text, a background image, a text colour and the jump data.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import com.weltetia.common.entity.JumpEntity;

/**
 * 优惠券【1800】
 */
public class ArticleCoupon15Entity implements IFloorEntity {
    public String ruleName;//	规则名称
    public String discount;//	折扣名称
    public JumpEntity jump;//	跳转数据
    public String imgUrl;//	背景图片地址
    public String symbol;//	货币符号
    public String quota;  //	限额规则
    /** 券面文字的颜色（#RRGGBB） */
    public String imgColor;

    @Override
    public int getFloorType() {
        return 1800;
    }
}

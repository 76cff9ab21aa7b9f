/*
 * Holds a bundle's srv, promoId and computed discount, plus one WaresSkuDetail per bundled item
 * with its name, skuId, image and jump.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.entity.JumpEntity;

import java.util.List;

/**
 * 铺市装修套装信息实体类
 */
public class WaresSuitDetailEntity {

    public static class WaresSkuDetail {
        public String name;// 套装子商品名称
        public String skuId;// 套装子商品id
        public String image;// 套装子商品图片url
        public JumpEntity jump;// 套装子商品点击跳转
    }

    public String scartSrv;// 套装商品的srv属性
    public String promoId;// 套装的promoId
    public String suitDiscount;// 套装公式计算后的总共优惠金额
    public List<WaresSkuDetail> waresSkuDetails;
}

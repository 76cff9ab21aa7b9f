/*
 * Header row model for the cart list. getType always returns CART_TYPE_HEADER, and showNotice
 * starts true, so the notice is shown until something sets it false.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import com.weltetia.common.entity.cart.CartCard;
import com.weltetia.common.entity.cart.cartinterface.ICartBeanType;

import java.util.List;

/**
 * 购物车列表的头部：通知卡片（只显示第一张）与未登录提示。showNotice 为 false 时用户已关闭通知。
 */
public class CartHeaderEntity implements ICartBeanType {
    public List<CartCard> noticeCards;
    public boolean showNotice = true;

    @Override
    public int getType() {
        return CART_TYPE_HEADER;
    }
}

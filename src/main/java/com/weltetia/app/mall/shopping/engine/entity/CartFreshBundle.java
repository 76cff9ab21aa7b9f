/*
 * Carries only the badge, and freshImage stays null until something assigns it.
 */
package com.weltetia.app.mall.shopping.engine.entity;

/**
 * 生鲜商品的角标：图片加载后 freshImage.bitmap 画在商品名前。
 */
public class CartFreshBundle {
    public CartBadge freshImage;
}

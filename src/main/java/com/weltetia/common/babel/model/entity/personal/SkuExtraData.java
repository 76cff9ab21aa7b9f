/*
 * Pairs an sku's basic info with its stock, kept as a string.
 */
package com.weltetia.common.babel.model.entity.personal;

/**
 * @desc 有两个属性的sku商品类
 */
public class SkuExtraData {
    public SkuLousData sInfo;
    public String stock;
}

/*
 * Holds an sku's price and stages as strings, plus an int proType.
 */
package com.weltetia.common.babel.model.entity.personal;

/**
 * @desc sku商品的基本信息
 */
public class SkuLousData {
    public String price;

    public int proType;

    public String stages;

}

/*
 * Public-field record pairing a SKU id and a result code with a price string.
 */
package com.weltetia.app.mall.product.detail.entity.style;

public class PDWarePriceEntity
{
    public int code;
    public long skuId;
    public String treatyPrice;
}

/*
 * Public-field record of three path strings, named for the sku detail, dynamic info and
 * third-address sources.
 */
package com.weltetia.app.mall.product.detail.entity.wareindex;

public class PDBusinessPathEntity
{
    public String skuDetail;
    public String skuDyInfo;
    public String thirdAddress;
}

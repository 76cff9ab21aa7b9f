/*
 * Copies isShow, ad and url from the given JSON in its constructor and keeps the owning entity.
 * json is read without a null check.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 3G.4G特供
 * 
 */
public class ProductDetailEntity$Mobile4G {
    final ProductDetailEntity productDetail;
    public boolean isShow;
    public String ad;
    public String url;

    public ProductDetailEntity$Mobile4G(ProductDetailEntity productDetailEntity, JSONObjectProxy json) {
        productDetail = productDetailEntity;
        isShow = json.optBoolean("isShow");
        ad = json.optString("ad");
        url = json.optString("url");
    }
}

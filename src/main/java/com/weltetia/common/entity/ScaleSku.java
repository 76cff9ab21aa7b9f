/*
 * Serializable SKU summary with id, name, price string, image URL and quantity.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

public class ScaleSku implements Serializable {
    public String skuId;
    public String skuName;
    public String price;
    public String imageUrl;
    public int num;
}

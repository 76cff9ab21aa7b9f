/*
 * Serializable display record for one item: id, image URL, name, purchase count and an optional
 * mark, set directly or through the four-argument constructor.
 */
package com.weltetia.common.entity.settlement;

import java.io.Serializable;

/**
 * 展示用的sku基类，包含 商品id、图片内容、商品名字和购买数量。
 *
 */
public class BaseShowSku  implements Serializable {
       
    /*商品Id*/
    public String skuId;
    /*商品图片*/
    public String skuImgUrl;
     /*商品标题*/
    public String skuName;
    /*购买数量*/
    public int buyNum;
    public Mark mark;//标签
    public BaseShowSku() {
    	
	}
    
    /**
     * The mark is not a parameter, so it stays null here and has to be assigned separately.
     */
    public BaseShowSku(String skuId,String skuImgUrl,String skuName,int buyNum ) {
    	this.skuId = skuId;
    	this.skuImgUrl = skuImgUrl;
    	this.skuName = skuName;
    	this.buyNum = buyNum;
	}
    
}

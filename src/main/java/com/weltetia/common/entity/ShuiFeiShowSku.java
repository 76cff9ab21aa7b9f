/*
 * One item line for tax-fee display: id, image, name, mark and tax fee, with the string getters
 * turning null or empty into "".
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.common.entity.settlement.Mark;

import java.io.Serializable;

public class ShuiFeiShowSku implements Serializable {
    /**
     * 商品id
     */
    public long skuId;

    /**
     * 商品展图示地址
     */
    public String skuImgUrl;

    /**
     * 商品名
     */
    public String skuName;

    /**
     * 商品对应的title角标
     */
    public Mark mark;

    /**
     * 此商品的税费
     */
    public String taxFee;

    /**
     * mark and taxFee stay null here; getTaxFee still returns "" for them.
     */
    public ShuiFeiShowSku(long skuId, String skuImgUrl, String skuName) {
        this.skuId = skuId;
        this.skuImgUrl = skuImgUrl;
        this.skuName = skuName;
    }

    public ShuiFeiShowSku() {
    }

    public String getSkuImgUrl() {
        return TextUtils.isEmpty(skuImgUrl)?"":skuImgUrl;
    }

    public String getSkuName() {
        return TextUtils.isEmpty(skuName)?"":skuName;
    }

    public String getTaxFee() {
        return TextUtils.isEmpty(taxFee)?"":taxFee;
    }
}

/*
 * Groups one vendor's items for tax-fee display, with the vendor id and name, the item list and a
 * tax fee string. Getters return "" for null or empty strings.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单个供应商商品信息
 *
 */
public class ShuiFeiDetail implements Serializable {

    /**
     * 供应商id
     */
    public String venderId;

    /**
     * 供应商名称
     */
    public String venderName;
    
    /**
     * 供应商下面的商品
     */
    private List<ShuiFeiShowSku> showSku;
    
    public String imageDomain;
    private String taxfei;
    public ShuiFeiDetail(String venderId, String venderName, List<ShuiFeiDetail> showSku) {
        this.venderId = venderId;
        this.venderName = venderName;
    }

    /**
     * Null and empty both give "", so display code can show the result directly.
     */
    public String getTaxfei() {
        return TextUtils.isEmpty(taxfei)?"":taxfei;
    }

    public void setTaxfei(String taxfei) {
        this.taxfei = taxfei;
    }

    public ShuiFeiDetail() {
    }


    public String getVenderId() {
        return TextUtils.isEmpty(venderId)?"":venderId;
    }

    public String getVenderName() {
        return TextUtils.isEmpty(venderName)?"":venderName;
    }

    public List<ShuiFeiShowSku> getShowSku() {
        // The list is created and stored on first access, so items added to the returned list stay
        // in this object until setShowSku replaces it.
        if (showSku == null) {
            showSku = new ArrayList<>();
        }
        return showSku;
    }

    public void setShowSku(List<ShuiFeiShowSku> showSku) {
        this.showSku = showSku;
    }
}

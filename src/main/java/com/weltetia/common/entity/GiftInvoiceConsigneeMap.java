/*
 * Holds a gift invoice consignee's name, phone, address and four-level region (province, city,
 * county and town, each with a name and an int id), plus a send-separately flag. An instance can
 * be built from arguments, built empty, or built from a server JSON object. Each string getter
 * replaces a null or empty field with "" by writing that value back into the field before
 * returning it.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;

public class GiftInvoiceConsigneeMap implements Serializable {
    public boolean sendSeparate;
    public String consigneeName;
    public String consigneeProvince;
    public int consigneeProvinceId;
    public int consigneeCityId;
    public String consigneeCity;
    public String consigneeCounty;
    public int consigneeCountyId;
    public String consigneeTown;
    public int consigneeTownId;
    public String consigneeAddress;
    public String consigneePhone;

    /**
     * Stores every argument as given, with no checks or defaults.
     */
    public GiftInvoiceConsigneeMap(boolean sendSeparate, String consigneeName, String consigneeProvince, int consigneeProvinceId,
                                   int consigneeCityId, String consigneeCity, String consigneeCounty,
                                   int consigneeCountyId, String consigneeTown, int consigneeTownId, String consigneeAddress, String consigneePhone) {
        this.sendSeparate = sendSeparate;
        this.consigneeName = consigneeName;
        this.consigneeProvince = consigneeProvince;
        this.consigneeProvinceId = consigneeProvinceId;
        this.consigneeCityId = consigneeCityId;
        this.consigneeCity = consigneeCity;
        this.consigneeCounty = consigneeCounty;
        this.consigneeCountyId = consigneeCountyId;
        this.consigneeTown = consigneeTown;
        this.consigneeTownId = consigneeTownId;
        this.consigneeAddress = consigneeAddress;
        this.consigneePhone = consigneePhone;
    }

    /**
     * Leaves the strings null and the ids at 0.
     */
    public GiftInvoiceConsigneeMap() {
    }

    /**
     * 带上服务端返回的信息
     */
    public GiftInvoiceConsigneeMap(JDJSONObject giftInvoiceConsignee) {
        // A null object leaves the instance as the no-arg constructor would, with ids at 0 rather
        // than -1.
        if (giftInvoiceConsignee != null) {
            this.sendSeparate = giftInvoiceConsignee.optBoolean("sendSeparate");
            this.consigneeName = giftInvoiceConsignee.optString("consigneeName");
            // A missing region id becomes -1 instead of 0; the city, county and town ids below
            // follow the same rule.
            this.consigneeProvinceId = giftInvoiceConsignee.optInt("consigneeProvinceId", -1);
            this.consigneeProvince = giftInvoiceConsignee.optString("consigneeProvince");
            this.consigneeCityId = giftInvoiceConsignee.optInt("consigneeCityId", -1);
            this.consigneeCity = giftInvoiceConsignee.optString("consigneeCity");
            this.consigneeCounty = giftInvoiceConsignee.optString("consigneeCounty");
            this.consigneeCountyId = giftInvoiceConsignee.optInt("consigneeCountyId", -1);
            this.consigneeTown = giftInvoiceConsignee.optString("consigneeTown");
            this.consigneeTownId = giftInvoiceConsignee.optInt("consigneeTownId", -1);
            this.consigneeAddress = giftInvoiceConsignee.optString("consigneeAddress");
            this.consigneePhone = giftInvoiceConsignee.optString("consigneePhone");
        }
    }

    public String getConsigneeAddress() {
        // Writing "" back means later reads of the public field also see a non-null value, until
        // something assigns null to it directly.
        if (TextUtils.isEmpty(consigneeAddress)) {
            consigneeAddress = "";
        }
        return consigneeAddress;
    }

    public String getConsigneePhone() {
        if (TextUtils.isEmpty(consigneePhone)) {
            consigneePhone = "";
        }
        return consigneePhone;
    }

    public String getConsigneeName() {
        if (TextUtils.isEmpty(consigneeName)) {
            consigneeName = "";
        }
        return consigneeName;
    }

    public String getConsigneeProvince() {
        if (TextUtils.isEmpty(consigneeProvince)) {
            consigneeProvince = "";
        }
        return consigneeProvince;
    }

    public String getConsigneeCity() {
        if (TextUtils.isEmpty(consigneeCity)) {
            consigneeCity = "";
        }
        return consigneeCity;
    }

    public String getConsigneeCounty() {
        if (TextUtils.isEmpty(consigneeCounty)) {
            consigneeCounty = "";
        }
        return consigneeCounty;
    }

    public String getConsigneeTown() {
        if (TextUtils.isEmpty(consigneeTown)) {
            consigneeTown = "";
        }
        return consigneeTown;
    }

}

/*
 * Carries the query for address suggestions; formatText trims the region parts and setRegion joins
 * them.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 联想地址的查询条件：关键字、所选地区的省/市/区 id，以及地区文字（省 市 区 镇，以空格隔开）。
 */
public class AddressSearch implements Serializable {
    public String key;
    public String provinceId;
    public String cityId;
    public String areaId;
    public String region;

    public String getKey() {
        return key;
    }

    /** 省、市、区县、乡镇的文字依次相接（各段已由 formatText 处理）。 */
    public void setRegion(String province, String city, String area, String town) {
        // Adds no separator of its own: formatText(p) + formatText(c, true) + formatText(a, true)
        // gives "p c a"; a raw null would appear as the text null.
        region = province + city + area + town;
    }

    public String formatText(String text) {
        return formatText(text, false);
    }

    /** 空时为 ""；否则去掉首尾空白，withSeparator 时前面加一个空格。 */
    public String formatText(String text, boolean withSeparator) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return "";
        }
        // Example: "  ab " with withSeparator gives " ab"; blank text gives "" with no space.
        return (withSeparator ? " " : "") + text.trim();
    }
}

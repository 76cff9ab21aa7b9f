/*
 * Reads one settlement type from a JSON object into string fields.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import org.json.JSONObject;

/**
 * 分开结算弹窗里的一种结算类型：1 全球购，2 处方药（OTC），3 普通商品。
 */
public class SettlementType {
    public String type;
    public String title;
    public String subTitle;
    /** "1" 时标题与副标题竖排 */
    public String orientation;

    /**
     * json must not be null. A missing key leaves that field as an empty string through optString.
     */
    public SettlementType(JSONObject json) {
        type = json.optString("type");
        title = json.optString("title");
        subTitle = json.optString("subTitle");
        orientation = json.optString("orientation");
    }
}

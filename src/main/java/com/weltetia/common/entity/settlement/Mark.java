/*
 * Parses one goods mark from JSON; style stays null when the object has no style object, so
 * readers check it before drawing text.
 */
package com.weltetia.common.entity.settlement;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 结算商品打标：type 1 为文字标（按 style 显示），2 为图片标。
 */
public class Mark implements Serializable {
    public int type;
    public Style style;

    public Mark(JSONObject j) {
        type = j.optInt("type");
        JSONObject styleJson = j.optJSONObject("style");
        if (styleJson != null) {
            style = new Style(styleJson);
        }
    }
}

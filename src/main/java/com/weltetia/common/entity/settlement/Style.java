/*
 * Text style of a mark, built empty or from JSON; toString lists all four fields for logging.
 */
package com.weltetia.common.entity.settlement;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 打标文字样式：文字、文字颜色、背景色和透明度（0~1）。
 */
public class Style implements Serializable {
    public String markStr;
    public String markStrColor;
    public String backColor;
    /**
     * Starts fully opaque, so the no-argument constructor matches the JSON default.
     */
    public float transparency = 1f;

    public Style() {
    }

    public Style(JSONObject j) {
        markStr = j.optString("markStr");
        markStrColor = j.optString("markStrColor");
        backColor = j.optString("backColor");
        // A missing value gives 1; the double is narrowed to float, and values outside 0 to 1 are
        // kept as they are.
        transparency = (float) j.optDouble("transparency", 1);
    }

    @Override
    public String toString() {
        return "markStr=" + markStr + ", markStrColor=" + markStrColor + ", backColor=" + backColor
                + ", transparency=" + transparency;
    }
}

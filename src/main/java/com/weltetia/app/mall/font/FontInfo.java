/*
 * Holds one downloadable font's description plus the per-row UI state, a button label and a
 * progress value, that the adapter and FontSettingHandler change, and builds a list of these from
 * a JSON array.
 */
package com.weltetia.app.mall.font;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FontInfo implements Serializable {//字体的描述信息
    public String fontName;
    public String fontDesc;
    public String image;

    public String fontUrl;//字体的下载地址
    public int fontId;//字体id
    public int fontSize;//字体大小
    /**
     * The label must be one of the four exact strings because FontItemClickListener and
     * FontSettingHandler compare with equals; any other value is logged as invalid on tap.
     */
    public String fontStatus = "下载";//用于标记按钮的显示"下载" "取消下载" "使用" "使用中"
    public int progress = 0;

    /**
     * Returns an empty list, not null, for a null or empty array; a missing key leaves the field
     * null or 0, and fontId becomes -1 only when present but not an int.
     */
    public static ArrayList<FontInfo> toList(JSONArray jArray) {
        ArrayList<FontInfo> list = new ArrayList<FontInfo>();
        JSONObject jObj;
        FontInfo fontInfo;
        if (jArray != null && jArray.length() > 0) {
            for (int i = 0; i < jArray.length(); i++) {
                fontInfo = new FontInfo();
                jObj = jArray.optJSONObject(i);
                if (jObj.has("image")) {
                    fontInfo.image = jObj.optString("image");
                }
                if (jObj.has("fontUrl")) {
                    fontInfo.fontUrl = jObj.optString("fontUrl");
                }
                if (jObj.has("fontId")) {
                    fontInfo.fontId = jObj.optInt("fontId", -1);
                }
                if (jObj.has("fontSize")) {
                    fontInfo.fontSize = jObj.optInt("fontSize");
                }
                if (jObj.has("fontDesc")) {
                    fontInfo.fontDesc = jObj.optString("fontDesc");
                }
                if (jObj.has("fontName")) {
                    fontInfo.fontName = jObj.optString("fontName");
                }
                list.add(fontInfo);
            }
        }
        return list;
    }

    @Override
    public String toString() {
        return "[fontName: " + fontName + " ,fontDesc: " + fontDesc + " ,fontStatus: " + fontStatus + " ]";
    }

}

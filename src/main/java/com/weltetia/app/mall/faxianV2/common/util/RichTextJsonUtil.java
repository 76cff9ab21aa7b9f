/*
 * Normalizes JSON text by reparsing it with org.json and writing it back out.
 */
package com.weltetia.app.mall.faxianV2.common.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 富文本页的参数：拼好的 JSON 文本整理成规范的 JSON（转义、去掉多余空白），交给页面的 getRichTextContent。
 */
public class RichTextJsonUtil {

    /**
     * 不是合法 JSON 时原样返回
     */
    public static String toJson(String text) {
        if (text == null) {
            return null;
        }
        try {
            // The text must be a JSON object; a top-level array fails to parse and is returned
            // unchanged.
            return new JSONObject(text).toString();
        } catch (JSONException e) {
            return text;
        }
    }
}

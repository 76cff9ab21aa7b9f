/*
 * Turns a server JSON response into a keyword search result. fillBase records the raw JSON and
 * error code, then returns the nested "value" object, and every keyword field is read from that
 * object. A failure while reading stops the filling silently, so later fields keep their defaults.
 */
package com.jd.voice.jdvoicesdk.a;

import java.util.HashMap;
import java.util.Iterator;

import com.jd.voice.jdvoicesdk.util.JsonUtil2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 关键词识别的结果
 */
public final class KeywordResult extends BaseResult {
    /**
     * 供应商id
     */
    public String supplier;

    /**
     * 请求到得到返回页面总共花的时间
     */
    public int elapse;

    /**
     * 语音结构化后的问句
     */
    public String text;

    /**
     * 语音识别的关键词
     */
    public String[] keywords;

    /**
     * 关键词分类
     */
    public String keywordCategory;

    /**
     * 搜索得到的分类（例：耳机）
     */
    public String category;

    /**
     * 品牌（例：三星）
     */
    public String brand;

    /**
     * 搜索价格区间
     */
    public String price;

    /**
     * 搜索条件对象（英文）
     */
    public HashMap<String, String> filterInfo;

    /**
     * 搜索条件对象（中文）
     */
    public HashMap<String, String> filterInfoCn;

    /**
     * 把结果包装到keywordResult对象
     * 
     * @param response
     *            送回来的结果
     * @return 语音识别的结果包装到app的对象中
     */
    public static KeywordResult fromJson(JSONObject response) {
        KeywordResult keywordResult = new KeywordResult();

        // The fields below come from the "value" object returned here, not from the top level of
        // response.
        JSONObject json = fillBase(keywordResult, response);

        // A single try covers every read, so an exception on one field skips all the fields after
        // it. The partly filled object is still returned.
        try {
            keywordResult.elapse = JsonUtil2.getJsonInt(json, "elapse");
            keywordResult.supplier = JsonUtil2.getJsonString(json, "supplier");
            keywordResult.text = JsonUtil2.getJsonString(json, "text");
            keywordResult.keywordCategory = JsonUtil2.getJsonString(json,
                    "keywordClassify");
            keywordResult.category = JsonUtil2.getJsonString(json, "cat");
            keywordResult.brand = JsonUtil2.getJsonString(json, "brand");
            keywordResult.price = JsonUtil2.getJsonString(json, "price");
            JSONArray array = JsonUtil2.getJsonArray(json, "keyWords");
            // A missing or empty "keyWords" array leaves keywords null rather than a zero-length
            // array, so callers must check for null.
            if (array != null && array.length() > 0) {
                keywordResult.keywords = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    keywordResult.keywords[i] = array.getString(i);
                }
            }
            JSONObject jsonObject = JsonUtil2.getJsonObject(json, "filterInfo");
            if (jsonObject != null && jsonObject.keys() != null) {
                // An empty "filterInfo" object gives an empty map, while a missing one leaves
                // filterInfo null.
                keywordResult.filterInfo = new HashMap<String, String>();

                Iterator<String> iter = jsonObject.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    // Each value is read as a string; JSON keys are unique, so no entry is
                    // overwritten.
                    String value = JsonUtil2.getJsonString(jsonObject, key);
                    keywordResult.filterInfo.put(key, value);
                }

            }

            // The same copy is done for the Chinese labels, reusing jsonObject; note the key is
            // spelled "filterInfoCN".
            jsonObject = JsonUtil2.getJsonObject(json, "filterInfoCN");
            if (jsonObject != null && jsonObject.keys() != null) {
                keywordResult.filterInfoCn = new HashMap<String, String>();

                Iterator<String> iter = jsonObject.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String value = JsonUtil2.getJsonString(jsonObject, key);
                    keywordResult.filterInfoCn.put(key, value);
                }

            }
        } catch (Exception ignore) {
        }
        // Never returns null, even when response holds no usable data.
        return keywordResult;
    }

}

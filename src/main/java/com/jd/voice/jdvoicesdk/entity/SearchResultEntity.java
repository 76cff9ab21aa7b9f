/*
 * Parses a voice-search response into recognized text, timing, supplier, classification fields, a
 * keyword array and two string maps of filter info. It first uses ResultEntity's helper to set
 * jsonString and mErrorCode and get the "value" node. It then reads each key from that node in
 * order.
 */
package com.jd.voice.jdvoicesdk.entity;

import com.jd.voice.jdvoicesdk.util.JsonParser;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultEntity extends ResultEntity {
    public static final String KEY_ELAPSE = "elapse";
    public static final String KEY_SUPPLIER = "supplier";
    public static final String KEY_TEXT = "text";
    public static final String KEY_KEYWORD_CLASSIFY = "keywordClassify";
    public static final String KEY_CAT = "cat";
    public static final String KEY_BRAND = "brand";
    public static final String KEY_PRICE = "price";
    public static final String KEY_KEYWORDS = "keyWords";
    public static final String KEY_FILTERINFO = "filterInfo";
    public static final String KEY_FILTERINFOCN = "filterInfoCN";

    /**
     * 语音搜索花费的时间
     */
    public int elapse;
    /**
     * 语音识别的供应商
     **/
    public String supplier;
    /**
     * 语音搜索的文本值
     **/
    public String text;
    /**
     * 语音搜索的关键字分析
     **/
    public String keywordClassify;
    /**
     * 语音搜索的CAT
     **/
    public String cat;
    /**
     * 品牌
     **/
    public String brand;
    /**
     * 价格
     **/
    public String price;

    public String[] keyWords;

    public HashMap filterInfo;

    public HashMap filterInfoCN;

    public SearchResultEntity() {

    }

    public static ResultEntity parse(JSONObject resultJson) {
        return parse_2(resultJson);
    }

    public static SearchResultEntity parse_2(JSONObject resultJson) {
        SearchResultEntity result = new SearchResultEntity();
        // The returned "value" node is the source for every field below.
        JSONObject jsonObject = ResultEntity.parse(result, resultJson);
        // One try block covers all steps, so an exception stops parsing at that point. Later
        // fields keep their defaults: 0 for elapse, null for the rest.
        try {
            result.elapse = JsonParser.getInt(jsonObject, KEY_ELAPSE);
            result.supplier = JsonParser.getString(jsonObject, KEY_SUPPLIER);
            result.text = JsonParser.getString(jsonObject, KEY_TEXT);
            result.keywordClassify = JsonParser.getString(jsonObject, KEY_KEYWORD_CLASSIFY);
            result.cat = JsonParser.getString(jsonObject, KEY_CAT);
            result.brand = JsonParser.getString(jsonObject, KEY_BRAND);
            result.price = JsonParser.getString(jsonObject, KEY_PRICE);

            // keyWords stays null when the array is missing or empty, never a zero-length array.
            JSONArray kewWordsjsonArray = JsonParser.getJSONArray(jsonObject, KEY_KEYWORDS);
            if (null != kewWordsjsonArray && kewWordsjsonArray.length() > 0) {
                result.keyWords = new String[kewWordsjsonArray.length()];
                for (int i = 0; i < kewWordsjsonArray.length(); i++) {
                    // For example, ["phone","red"] gives keyWords of length 2 in the same order.
                    result.keyWords[i] = kewWordsjsonArray.getString(i);
                }
            }

            JSONObject jsonFilterInfo = JsonParser.getJSONObject(jsonObject, KEY_FILTERINFO);
            // Each key of the filterInfo object becomes a map entry whose value is read as a
            // string.
            if (null != jsonFilterInfo && null != jsonFilterInfo.keys()) {
                result.filterInfo = new HashMap<String, String>();
                Iterator it = jsonFilterInfo.keys();
                while (it.hasNext()) {
                    String temp = (String) it.next();
                    String temp_result = JsonParser.getString(jsonFilterInfo, temp);
                    result.filterInfo.put(temp, temp_result);
                }
            }

            // Same copy as above for the filterInfoCN object, into a separate map.
            JSONObject jsonFilterInfoCN = JsonParser.getJSONObject(jsonObject, KEY_FILTERINFOCN);
            if (null != jsonFilterInfoCN && null != jsonFilterInfoCN.keys()) {
                result.filterInfoCN = new HashMap<String, String>();
                Iterator it = jsonFilterInfoCN.keys();
                while (it.hasNext()) {
                    String temp = (String) it.next();
                    String temp_result = JsonParser.getString(jsonFilterInfoCN, temp);
                    result.filterInfoCN.put(temp, temp_result);
                }
            }
        } catch (Exception e) {

        }
        return result;
    }


}

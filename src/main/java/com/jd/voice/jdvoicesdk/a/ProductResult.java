/*
 * Turns a product result reply into flat fields. After fillFromJson sets the base fields, parse3
 * reads the strings and the elapse int from the inner "value" object. It then copies the
 * "keyWords" array into a String array and copies each of "filterInfo" and "filterInfoCN" into a
 * key-to-string map. All steps run in one try block, so a throw at any step leaves that step and
 * every later field unset, and the object is still returned.
 */
package com.jd.voice.jdvoicesdk.a;

import java.util.HashMap;
import java.util.Iterator;

import com.jd.voice.jdvoicesdk.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductResult extends BaseResponse {

    public String supplier;
    public String text;
    public String category;
    public String brand;
    public String price;
    public String[] keywords;
    public String keywordClassify;
    public HashMap<String, String> filterInfo;
    public HashMap<String, String> filterInfoCN;
    public int elapse;

    public static ProductResult parse3(JSONObject root) {
        ProductResult product = new ProductResult();
        JSONObject json = fillFromJson(product, root);
        try {
            product.elapse = JsonUtil.optInt(json, "elapse");
            product.supplier = JsonUtil.optString(json, "supplier");
            product.text = JsonUtil.optString(json, "text");
            product.keywordClassify = JsonUtil.optString(json, "keywordClassify");
            // The server key is "cat", not "category".
            product.category = JsonUtil.optString(json, "cat");
            product.brand = JsonUtil.optString(json, "brand");
            product.price = JsonUtil.optString(json, "price");
            JSONArray array = JsonUtil.getJsonArray(json, "keyWords");
            // A missing or empty array leaves keywords null rather than zero-length. For example,
            // [] gives null and ["tv","55"] gives a two-element array.
            if (array != null && array.length() > 0) {
                product.keywords = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    product.keywords[i] = array.getString(i);
                }
            }
            JSONObject filterInfo = JsonUtil.getJsonObject(json, "filterInfo");
            // Keys come from the object's key iterator into a HashMap, so map order carries no
            // meaning, and an empty object gives an empty map rather than null.
            if (filterInfo != null && filterInfo.keys() != null) {
                product.filterInfo = new HashMap<String, String>();
                Iterator<String> it = filterInfo.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    String value = JsonUtil.optString(filterInfo, key);
                    product.filterInfo.put(key, value);
                }
            }
            JSONObject filterInfoCN = JsonUtil.getJsonObject(json, "filterInfoCN");
            if (filterInfoCN != null && filterInfoCN.keys() != null) {
                product.filterInfoCN = new HashMap<String, String>();
                Iterator<String> it = filterInfoCN.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    String value = JsonUtil.optString(filterInfoCN, key);
                    product.filterInfoCN.put(key, value);
                }
            }
        } catch (Exception e) {
        }
        return product;
    }

}

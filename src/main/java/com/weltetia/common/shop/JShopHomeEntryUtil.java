/*
 * Builds the Bundle that opens a shop home page. Both methods put the shop id, vender id and shop
 * name into one JSONObject. They then add a nested object, either for the products to sort first
 * or for the source product. The object's text is stored under "brand.json", and the SourceEntity
 * is stored under "source". A JSON error is only logged, and only when Log.D is set; the Bundle is
 * still returned with whatever keys were put before the error.
 */
package com.weltetia.common.shop;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.entity.SourceEntity;
import com.weltetia.corelib.utils.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 进店参数：店铺首页从 "brand.json" 读店铺信息和 JShopHomeIntentBean（全部商品页置顶的商品）
 */
public class JShopHomeEntryUtil {

    private static final String TAG = "JShopHomeEntryUtil";

    /**
     * @param sku      点击的商品（可为空）
     * @param sortSkus 全部商品页置顶的商品
     */
    public static Bundle getBundleWithSortSkus(Context context, String shopId, String venderId, String shopName, String sku,
                                               List<String> sortSkus, SourceEntity sourceEntity) {
        Bundle bundle = new Bundle();
        JSONObject json = new JSONObject();
        try {
            json.put("shopId", shopId);
            json.put("venderId", venderId);
            // The key is "shopname" in lower case, unlike shopId and venderId; the page that reads
            // brand.json looks for this exact spelling.
            json.put("shopname", shopName);
            JSONObject sort = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null sku leaves "sku" out of
            // "allProductSort".
            sort.put("sku", sku);
            sort.put("skuArray", new JSONArray(sortSkus));
            json.put("allProductSort", sort);
        } catch (Exception e) {
            if (Log.D) {
                Log.d(TAG, "getBundleWithSortSkus: " + e.getMessage());
            }
        }
        // This line runs even after an exception, so the page receives the fields that were put
        // before it.
        bundle.putString("brand.json", json.toString());
        bundle.putSerializable("source", sourceEntity);
        return bundle;
    }

    /**
     * 从商品进店：店铺首页带上来源商品与它的三级类目（recommendProduct），扩展参数 extra 原样带上
     */
    public static Bundle getBundleWithRecommendProduct(Context context, String shopId, String venderId, String shopName,
                                                       String sku, String categoryId, String extra, SourceEntity sourceEntity) {
        Bundle bundle = new Bundle();
        JSONObject json = new JSONObject();
        try {
            json.put("shopId", shopId);
            json.put("venderId", venderId);
            json.put("shopname", shopName);
            JSONObject product = new JSONObject();
            product.put("sku", sku);
            product.put("cid3", categoryId);
            // extra is put as a plain string, not parsed, so it reaches the page as text inside
            // recommendProduct.
            product.put("extra", extra);
            json.put("recommendProduct", product);
        } catch (Exception e) {
            if (Log.D) {
                Log.d(TAG, "getBundleWithRecommendProduct: " + e.getMessage());
            }
        }
        bundle.putString("brand.json", json.toString());
        bundle.putSerializable("source", sourceEntity);
        return bundle;
    }
}

/*
 * Holds one bargain-cut product parsed from a server JSON response and formats its two prices for
 * display. toList is the entry point: it reads the list-wide values once from the top-level object
 * and copies them into every product it builds from the cutList array. It skips entries that lack
 * required keys. The two formatting methods read the cutPrice and jdPrice strings that toList sets
 * and turn them into two-decimal text.
 */
package com.weltetia.app.mall.cutevent;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;

public final class CutProduct {
    /**
     * 商品图片
     */
    public String img = "";
    /**
     * 商品ID
     */
    public String productId = "";
    /**
     * 商品名称
     */
    public String wname = "";
    /**
     * 砍价价格
     */
    public String cutPrice = "";
    /**
     * 京东价格
     */
    public String jdPrice = "";

    /**
     * The default "0" only survives on instances not filled by toList, because toList keeps an
     * item only when its icon is non-empty.
     */
    public String icon = "0";

    /**
     * Same as icon: toList requires a non-empty cutStatus, so parsed products never keep this
     * default.
     */
    public String cutStatus = "0";

    public String seckillActivityId = "";

    /**
     * canCut, time and source come from the top-level response, so every product from one toList
     * call shares the same three values.
     */
    public String canCut = "";

    public String time = "";

    public String star = "";

    /**
     * Stays "0" when the item's cutCount is empty or absent.
     */
    public String cutCount = "0";

    /**
     * 来源
     */
    public String source = "";

    /**
     * Returns an empty list when cutList is absent. An item is kept only if wid, cutPrice,
     * jdPrice, icon, cutStatus, seckillactivityId and wname are all non-empty, while img and star
     * may be empty. The list is created before the loop, so if getJSONObject throws, the products
     * added so far are still returned.
     */
    public static ArrayList<CutProduct> toList(final JSONObjectProxy jsonObject) {
        JSONArrayPoxy items = jsonObject.getJSONArrayOrNull("cutList");
        if (items == null) {
            return new ArrayList<CutProduct>();
        }
        String canCut = jsonObject.optString("canCut");
        String time = jsonObject.optString("maxTimes");
        String source = jsonObject.optString("source");
        ArrayList<CutProduct> cutProducts = null;
        try {
            cutProducts = new ArrayList<CutProduct>();
            JSONObjectProxy itemObject = null;
            CutProduct cutProduct = null;
            for (int i = 0; i < items.length(); i++) {
                itemObject = items.getJSONObject(i);
                if (!TextUtils.isEmpty(itemObject.optString("wid")) && !TextUtils.isEmpty(itemObject.optString("cutPrice")) && !TextUtils.isEmpty(itemObject.optString("jdPrice")) && !TextUtils.isEmpty(itemObject.optString("icon")) && !TextUtils.isEmpty(itemObject.optString("cutStatus")) && !TextUtils.isEmpty(itemObject.optString("seckillactivityId")) && !TextUtils.isEmpty(itemObject.optString("wname"))) {
                    cutProduct = new CutProduct();
                    cutProduct.source = source;
                    cutProduct.canCut = canCut;
                    cutProduct.time = time;
                    cutProduct.img = itemObject.optString("img");
                    cutProduct.productId = itemObject.optString("wid");
                    cutProduct.wname = itemObject.optString("wname");
                    cutProduct.cutPrice = itemObject.optString("cutPrice");
                    cutProduct.jdPrice = itemObject.optString("jdPrice");
                    cutProduct.icon = itemObject.optString("icon");
                    cutProduct.cutStatus = itemObject.optString("cutStatus");
                    // The JSON key is written with a lowercase a, unlike the field name.
                    cutProduct.seckillActivityId = itemObject.optString("seckillactivityId");
                    cutProduct.star = itemObject.optString("star");
                    if (!TextUtils.isEmpty(itemObject.optString("cutCount"))) {
                        cutProduct.cutCount = itemObject.optString("cutCount");
                    }
                    cutProducts.add(cutProduct);
                }
            }
        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return cutProducts;
    }

    /**
     * 砍价价格格式化
     * 
     * @return
     */
    public final String formatCutPrice() {
        // Returns the placeholder when cutPrice does not parse as a number or is zero or negative.
        // For example, "12.5" gives "12.50", and both "-1" and "abc" give the placeholder.
        String price = "暂无报价";
        try {
            if (cutPrice != null) {
                Double p1 = Double.valueOf(cutPrice);
                if (p1 != null && !(p1 <= 0)) {
                    DecimalFormat formatter = new DecimalFormat("0.00");
                    price = formatter.format(p1);
                }
            }
        } catch (Exception e) {
        }
        return price;
    }

    /**
     * Applies the same rules as formatCutPrice to jdPrice, so "99" gives "99.00".
     */
    public final String getJdPrice() {
        String price = "暂无报价";
        try {
            if (jdPrice != null) {
                Double p1 = Double.valueOf(jdPrice);
                if (p1 != null && !(p1 <= 0)) {
                    DecimalFormat formatter = new DecimalFormat("0.00");
                    price = formatter.format(p1);
                }
            }
        } catch (Exception e) {
        }
        return price;
    }
}

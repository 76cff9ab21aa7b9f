/*
 * Builds product list rows from a JSON array and gives every row the same theme color and
 * background, plus a picture URL prefixed by imgHost. buildList is the only way to create rows,
 * since the constructor is private.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品列表条目
 */
public final class ProductItem implements WorthBuyEntity {

    public String sku;
    public String picUrl;
    public String id;
    private String themeColor;
    private String themeBg;
    public int position;

    /**
     * Each field is set only if its key is present, and picUrl also needs a non-empty imgHost. A
     * null object yields a row with all fields null.
     */
    private ProductItem(JSONObject jsonObject, String imgHost, String themeColor, String themeBg) {
        if (jsonObject != null) {
            this.themeColor = themeColor;
            this.themeBg = themeBg;

            if (jsonObject.has("id")) {
                this.id = jsonObject.optString("id");
            }
            if (jsonObject.has("goodsPic") && !TextUtils.isEmpty(imgHost)) {
                this.picUrl = imgHost + jsonObject.optString("goodsPic");
            }
            if (jsonObject.has("skuId")) {
                this.sku = jsonObject.optString("skuId");
            }
        }
    }

    /**
     * 工厂方法，取偶数个(最多20个)商品，并在首位插入头部条目
     */
    public static List<WorthBuyEntity> buildList(JSONArrayPoxy array, String imgHost, String themeColor, String themeBg) {
        List<WorthBuyEntity> list = null;
        // A null array, or one with fewer than two entries, returns null rather than an empty
        // list.
        if (array != null && array.length() != 0 && array.length() != 1) {
            List<ProductItem> subList = new ArrayList<ProductItem>();
            for (int i = 0; i < array.length(); i++) {
                ProductItem entity = new ProductItem(array.getJSONObjectOrNull(i), imgHost, themeColor, themeBg);
                // Rows built from null array elements are still added, with null fields.
                if (null != entity) {
                    subList.add(entity);
                }
            }
            if (subList != null) {
                // Rounds down to an even count and caps it at 20. For example, 7 rows keep 6 and
                // 25 keep 20, and the header then makes 7 or 21 entries.
                int count = (subList.size() / 2) * 2;
                if (count > 20) {
                    count = 20;
                }
                list = new ArrayList<>(subList.subList(0, count));
            }
            if (list != null && list.size() > 0) {
                // The header moves every product row one index later.
                list.add(0, new HeaderItem());
            }
        }
        return list;
    }

    @Override
    public final int getType() {
        return 52494342;
    }

    public final String getThemeColor() {
        return themeColor;
    }

    public final String getThemeBg() {
        return themeBg;
    }
}

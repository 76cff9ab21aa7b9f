/*
 * Collects up to four image URLs for one product: the main goodsPic first, then at most three
 * subPics, each prefixed with imgHost.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

public final class ProductImages implements WorthBuyEntity {

    public ProductImages(JSONObjectProxy ja, String imgHost) {
        // Without goodsPic or a non-empty imgHost nothing is parsed, so imgs, sku and id stay
        // null.
        if (ja != null && ja.has("goodsPic") && !TextUtils.isEmpty(imgHost)) {
            if (ja.has("skuId")) {
                sku = ja.optString("skuId");
            }
            if (ja.has("id")) {
                id = ja.optString("id");
            }
            imgs = new ArrayList<>();

            imgs.add(imgHost + ja.optString("goodsPic"));

            if (ja.has("subPics")) {

                JSONArrayPoxy subPics = ja.getJSONArrayOrNull("subPics");

                if (subPics != null && subPics.length() > 0) {

                    // Only the first three positions are checked. For example, five subPics whose
                    // second is empty add two URLs, for three in imgs, because later entries don't
                    // fill the gap.
                    int sub = 3;

                    if (subPics.length() < sub) {
                        sub = subPics.length();
                    }

                    for (int i = 0; i < sub; i++) {

                        String url = subPics.optString(i);

                        if (!TextUtils.isEmpty(url)) {
                            imgs.add(imgHost + url);
                        }
                    }

                }
            }

        }
    }

    @Override
    public final int getType() {
        return 52494340;
    }

    public final List<String> getImgs() {
        return imgs;
    }

    public final String getSku() {
        return sku;
    }

    public final String getId() {
        return id;
    }

    List<String> imgs;
    String sku;
    String id;
}

/*
 * Represents a price range filter with a minimum, a maximum and an optional rate string, and
 * builds a list of them from two parallel JSON arrays. toList pairs each price string with the
 * rate at the same index, splits the price on a hyphen and creates one filter per usable entry.
 * The getters return an empty string for null or empty fields.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.common.R;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;
import java.util.List;

public class PriceFilter {

    public String minPrice;
    public String maxPrice;
    private String rate;

    private static final String TAG = "PriceFilter";

    /**
     * 构造器
     * 
     * @param jsonObject
     */
    public PriceFilter(JSONObjectProxy jsonObject) {
        // Leaves rate null, so getRate returns an empty string for filters made this way.
        minPrice = jsonObject.getStringOrNull("min");
        maxPrice = jsonObject.getStringOrNull("max");
    }

    public PriceFilter(String min, String max, String rate) {
        minPrice = min;
        maxPrice = max;
        this.rate = rate;
    }


    /**
     * 最小价格
     */
    public String getMinPrice() {
        return TextUtils.isEmpty(minPrice) ? "" : minPrice;
    }

    /**
     * 返回百分比
     */
    public String getRate() {
        return TextUtils.isEmpty(rate) ? "" : rate;
    }

    public String getMaxPrice() {
        return TextUtils.isEmpty(maxPrice) ? "" : maxPrice;
    }


    /**
     * 返回List
     * 
     * @param jsonArray
     * @param rateJsonArray
     */
    public static List<PriceFilter> toList(JSONArrayPoxy jsonArray, JSONArrayPoxy rateJsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<PriceFilter> orderSearchList = null;
        orderSearchList = new ArrayList<PriceFilter>();
        for (int index = 0; index < jsonArray.length(); index++) {
            try {
                // 价格的数值 eg: 50-500
                String price = (String) jsonArray.get(index);
                // 价格占比率
                String rate = "";
                // A null or shorter rate array leaves rate as an empty string for that index
                // instead of failing.
                if (rateJsonArray != null && rateJsonArray.length() > index) {
                    rate = (String) rateJsonArray.get(index);
                }
                // Entries whose rate equals the string resource product_list_search_filer_whole
                // are skipped and produce no filter.
                if (TextUtils.equals(StringUtil.getString(R.string.product_list_search_filer_whole), rate)) {
                    continue;
                }

                if (price != null) {
                    // split drops trailing empty strings. So 50-500 gives min 50 and max 500, and
                    // -500 gives an empty min and max 500. 50- gives a one-element array, reading
                    // index 1 throws, and the catch below logs it and skips that entry.
                    String minAndMax[] = price.split("-");
                    PriceFilter priceFilter = new PriceFilter(minAndMax[0], minAndMax[1], rate);
                    orderSearchList.add(priceFilter);
                }
            } catch (Exception e) {
                if(OKLog.E) {
                    OKLog.e(TAG, e);
                }
            }
        }
        return orderSearchList;
    }
}

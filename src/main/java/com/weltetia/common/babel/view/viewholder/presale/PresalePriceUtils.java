/*
 * Static helpers that fill a presale product card: each price goes to PriceTextUtil as a raw
 * string with the currency symbol scaled, and the booked-count text is built from the product's
 * psCount.
 */
package com.weltetia.common.babel.view.viewholder.presale;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.price.PriceTextUtil;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.utils.LangUtils;

/**
 * 预售商品卡片的价格和预约人数
 */
public class PresalePriceUtils {

    /**
     * 预售价（没有时用京东价），货币符号按 symbolScale 缩放
     */
    public static void setPrice(TextView textView, ProductEntity product, float symbolScale) {
        // A null or empty presalePrice falls back to getpPrice(), so a card without presale data
        // still shows a price.
        PriceTextUtil.setPriceText(textView, TextUtils.isEmpty(product.presalePrice) ? product.getpPrice() : product.presalePrice, symbolScale);
    }

    /**
     * 阶梯价的一档价格（没有时用预售价），货币符号按 symbolScale 缩放
     */
    public static void setStepPrice(TextView textView, ProductEntity product, String stepPrice, float symbolScale) {
        // The fallback here is presalePrice alone, with no second step to getpPrice(), so an empty
        // step price on a product with an empty presale price passes that empty value on.
        PriceTextUtil.setPriceText(textView, TextUtils.isEmpty(stepPrice) ? product.presalePrice : stepPrice, symbolScale);
    }

    /**
     * 已预约人数（psCount）的文案；没有人预约时为空
     */
    public static String getBookedText(Context context, ProductEntity product) {
        // A missing or non-numeric psCount parses to the default 0 and yields "", as does "0";
        // "12" passes the check and the original string "12" fills the resource.
        return LangUtils.tryParseInteger(product.psCount, 0) > 0 ? context.getString(R.string.babel_product_book_num_s, product.psCount) : "";
    }

    /**
     * 售价不高于划线价；任一价格无法解析时为 false
     */
    public static boolean isPriceNotAbove(String price, String crossPrice) {
        try {
            return Float.parseFloat(price) <= Float.parseFloat(crossPrice);
        } catch (RuntimeException e) {
            return false;
        }
    }
}

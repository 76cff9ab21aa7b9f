/*
 * Styles a price string so the part before the decimal point is drawn at 18dp and the point and
 * fraction at 13dp.
 */
package com.weltetia.app.mall.personel.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

public final class PriceFormatUtils {

    // 小数点前的部分用大号字，小数点及之后用小号字
    public static SpannableString formatPrice(String price) {
        SpannableString spannabId = new SpannableString(price);
        try {
            // For "12.50" the point is at index 2, so "12" gets 18dp and ".50" gets 13dp. A price
            // without a point gets no spans and is returned as plain text.
            int findEnd = price.indexOf(".");
            int i = findEnd;
            if (findEnd != -1) {
                spannabId.setSpan(new AbsoluteSizeSpan(18, true), 0, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannabId.setSpan(new AbsoluteSizeSpan(13, true), i, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannabId;
    }
}

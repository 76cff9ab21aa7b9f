/*
 * Shows and parses like counts capped at 99999. setLikeCountText prints counts above 99999 as
 * 99999+ and negatives as 0, and parseCount turns text into a non-negative int.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

import android.widget.TextView;

import com.weltetia.app.mall.inventory.ui.InventoryFormatter;

/**
 * Formats and parses like counts.
 */
public class LikeCountFormatter {

    public static void setLikeCountText(TextView tv, int count) {
        if (count > 99999) {
            tv.setText("99999+人说好");
        } else if (count < 0) {
            tv.setText("0人说好");
        } else {
            tv.setText(count + "人说好");
        }
    }

    public static int parseCount(final String val) {
        int result = 0;
        if (!InventoryFormatter.isInvalidNumber(val)) {
            // A valid value longer than five characters becomes 100000 without parsing, so
            // "123456" shows as 99999+.
            if (val.length() > "99999".length()) {
                result = 100000;
            } else {
                // Text that fails to parse, or a negative value, leaves the result at 0.
                try {
                    Integer i = Integer.valueOf(val);
                    if (i >= 0) result = i;
                } catch (Exception e) {
                    // eat it
                }
            }
        }
        return result;
    }
}

/*
 * Turns a read count string into a non-negative int and writes an int count into a TextView with a
 * fixed suffix, capping the display at 99999+.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

import android.widget.TextView;

import com.weltetia.app.mall.inventory.view.InventoryViewUtils;

public final class ReadCountFormatter {

    public static int parseCount(String readCount) {
        if (InventoryViewUtils.isInvalidNumber(readCount)) {
            return 0;
        }

        // Any string over five characters counts as 100000 without parsing. Parse failures and
        // negative values give 0.
        if (readCount.length() > 5) {
            return 100000;
        }

        try {
            Integer count = Integer.valueOf(readCount);

            if (count >= 0) {
                return count;
            }

            return 0;
        } catch (Exception e) {
        }

        return 0;
    }

    public static void setReadCount(TextView tv, int readCount) {
        // parseCount's 100000 lands in this branch as the capped text.
        if (readCount > 99999) {
            tv.setText("99999+人说好");
        } else if (readCount < 0) {
            tv.setText("0人说好");
        } else {
            tv.setText(readCount + "人说好");
        }
    }
}

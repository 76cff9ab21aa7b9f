package com.weltetia.common.phonecharge.charge.common.util;

import android.text.TextUtils;

import com.weltetia.common.phonecharge.phone.FlowChargeFragment;

import java.text.DecimalFormat;

/**
 * Shared rules of the charge page (ChargeActivity and its adapters): how prices and data amounts
 * are shown, and which carrier takes a custom phone amount.
 */
public class ChargeConfig {

    /** A price in yuan ("4.97") as "¥4.97"; empty or unreadable gives "". */
    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        try {
            return "¥" + new DecimalFormat("0.00").format(Double.parseDouble(price));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** A data amount in MB as the data-pack cells show it: 500 gives "500M", 1024 "1G", 1536 "1.5G". */
    public static String formatFlowAmount(int faceAmount) {
        return FlowChargeFragment.formatFaceAmount(faceAmount);
    }

    /** China Telecom (provider "3") is the carrier whose numbers may be charged a custom amount. */
    public static boolean isCustomProvider(String provider) {
        return "3".equals(provider);
    }
}

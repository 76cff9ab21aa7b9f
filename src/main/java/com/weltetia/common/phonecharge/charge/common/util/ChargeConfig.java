package com.weltetia.common.phonecharge.charge.common.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

import com.weltetia.common.phonecharge.phone.FlowChargeFragment;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Shared rules of the charge page (ChargeActivity and its adapters): how prices and data amounts
 * are shown, and which carrier takes a custom phone amount.
 */
public class ChargeConfig {
    /** Set when an order was placed: the tabs reload once when they come back. */
    public static boolean needRefresh = false;

    public static final String emptyAccountTip = "请先输入充值账号";

    /** The chosen coupons' ids as the coupon screen and the order take them: "1,2". */
    public static String formatCouponIds(List<String> ids) {
        return ids == null ? "" : TextUtils.join(",", ids);
    }

    /**
     * Beans go with the account they are used for: the user confirms that account, or the beans
     * are not used.
     */
    public static void showBeanBind(Activity activity, String account, final CheckBox beanCheck) {
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity,
                "京豆将用于为账号 " + account + " 充值", "不使用", "确定");
        dialog.setOnLeftButtonClickListener(new BeanBindCancelListener(dialog, beanCheck));
        dialog.setOnRightButtonClickListener(new BeanBindCancelListener(dialog, null));
        dialog.show();
    }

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

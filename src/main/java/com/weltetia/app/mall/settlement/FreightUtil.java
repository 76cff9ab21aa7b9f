/*
 * Strips the yen sign and surrounding spaces from each detail's yunfei text, adds up the values
 * that parse, and returns the sum as a decimal string.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;

import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.YunFeiDetail;

import java.util.List;

/**
 * 埋点用的运费参数：各商家运费之和，如 "6.0"；没有运费明细时为 "0"
 */
public class FreightUtil {

    public static String getFreightParam(List<YunFeiDetail> details, NewCurrentOrder order) {
        if (details == null || details.isEmpty()) {
            return "0";
        }
        double total = 0;
        for (YunFeiDetail detail : details) {
            if (detail != null && !TextUtils.isEmpty(detail.yunfei)) {
                try {
                    // For example, "¥6" and " 4.5" give "10.5". A null detail or empty text adds
                    // nothing, and if nothing parses the result is "0.0", not "0".
                    total += Double.parseDouble(detail.yunfei.replace("\u00a5", "").trim());
                } catch (NumberFormatException e) {
                    // 运费文字不是数字时不计入
                }
            }
        }
        return String.valueOf(total);
    }
}

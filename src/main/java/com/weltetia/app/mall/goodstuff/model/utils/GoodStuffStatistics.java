/*
 * When a page stops, takes the exposure entries the tracker collected under the activity's class
 * name and sends them as one comma-joined exposure event; nothing is sent when there are none.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.weltetia.app.mall.faxianV2.common.FaxianTracker;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

/**
 * 好东西首页的统计：页面停止时上报这段时间里露出过的商品（id@srv@clk，以逗号分隔）。
 */
public final class GoodStuffStatistics {

    public static void pageStop(Activity activity) {
        String page = activity.getClass().getName();
        ArrayList<String> exposures = FaxianTracker.getInstance().takeExposureData(page);
        if (!exposures.isEmpty()) {
            JDMtaUtils.sendExposureDataOverLoad(activity, "GoodStuff_Expo", TextUtils.join(",", exposures), "", "GoodStuff", page);
        }
    }
}

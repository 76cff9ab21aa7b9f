/*
 * Opens the flight search page or the flight list page through DeepLinkAirticketHelper, passing
 * the caller's bundle through unchanged.
 */
package com.weltetia.app.mall.utils;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkAirticketHelper;

/**
 * 机票入口：查询页与航班列表页
 */
public class AirTicketUtil {

    public static void toAirTicket(Activity activity, Bundle bundle) {
        DeepLinkAirticketHelper.startFlightSearchActivity(activity, bundle);
    }

    public static void toAirList(Activity activity, Bundle bundle) {
        DeepLinkAirticketHelper.startFlightListActivity(activity, bundle);
    }
}

/*
 * Opens the air-ticket pages (flight search, flight list, flight order list, international flight
 * list) by deep link. Every start method checks the air-ticket switch first: when it is closed the
 * method only writes a debug log and no page opens; when it is open it builds a "jingdong" URI
 * with a page-specific host and starts that activity directly with the caller's Bundle.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.jdsdk.auraSetting.AuraBundleInfos;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;
import com.weltetia.sdk.deeplink.DeepLinkUri;
import com.weltetia.sdk.oklog.OKLog;

public class DeepLinkAirticketHelper {
    private static final String TAG = "DeepLinkAirticketHelper";
    public static final String PAGE_FLIGHT_SEARCH = "FlightSearchActivity";

    /**
     * 机票搜索页
     */
    public static void startFlightSearchActivity(final Context context, final Bundle extra) {
        // A closed switch makes the call a no-op apart from the debug log, and the void return
        // gives callers no sign that nothing opened.
        if (!isAirTicketSwicthOpen()) {
            if (OKLog.D) OKLog.d(TAG, " === " + "bundle-airticket aura switch is close ");
        } else {
            if (OKLog.D) OKLog.d(TAG, " === " + "bundle-airticket aura switch is open ");
            // Gives a URI with scheme jingdong and host flightsearchactivity; the other three
            // methods differ only in the host.
            String deepLinkFlightSearch = new DeepLinkUri.Builder().scheme("jingdong").host("flightsearchactivity").toString();
            DeepLinkDispatch.startActivityDirect(context, deepLinkFlightSearch, extra);
        }
    }

    /**
     * 机票列表页
     */
    public static void startFlightListActivity(final Context context, final Bundle extra) {
        if (!isAirTicketSwicthOpen()) {
            if (OKLog.D) OKLog.d(TAG, " === " + "bundle-airticket aura switch is close ");
        } else {
            if (OKLog.D) OKLog.d(TAG, " === " + "bundle-airticket aura switch is open ");
            String deepLinkFlightSearch = new DeepLinkUri.Builder().scheme("jingdong").host("flightlistactivity").toString();
            DeepLinkDispatch.startActivityDirect(context, deepLinkFlightSearch, extra);
        }
    }



    /**
     * 机票订单列表页
     */
    public static void startFlightOrderListActivity(final Context context, final Bundle extra) {
        if (!isAirTicketSwicthOpen()) {
            if (OKLog.D) OKLog.d(TAG, " === " + "bundle-airticket aura switch is close ");
        } else {
            if (OKLog.D) OKLog.d(TAG, " === " + "bundle-airticket aura switch is open ");
            String deepLinkFlightSearch = new DeepLinkUri.Builder().scheme("jingdong").host("flightorderlistactivity").toString();
            DeepLinkDispatch.startActivityDirect(context, deepLinkFlightSearch, extra);
        }
    }
    /**
     * 国际机票列表
     */
    public static void startIntFlightListActivity(final Context context, final Bundle extra) {
        if (!isAirTicketSwicthOpen()) {
            if (OKLog.D) OKLog.d(TAG, " === " + "bundle-airticket aura switch is close ");
        } else {
            if (OKLog.D) OKLog.d(TAG, " === " + "bundle-airticket aura switch is open ");
            String deepLinkFlightSearch = new DeepLinkUri.Builder().scheme("jingdong").host("intflightlistactivity").toString();
            DeepLinkDispatch.startActivityDirect(context, deepLinkFlightSearch, extra);
        }
    }


    /**
     * Reads the shared DeepLinkSwitch instance and tests the air-ticket mask constant from
     * AuraBundleInfos; all four start methods depend on this result.
     */
    private static boolean isAirTicketSwicthOpen() {
        DeepLinkSwitch deepLinkSwitch = DeepLinkSwitch.getInstance();
        return deepLinkSwitch.isSwitchOpen(AuraBundleInfos.MASK_AURA_SWITCH_AIRTICKET);
    }


}

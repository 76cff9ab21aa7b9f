/*
 * Gives plug-ins access to host utilities: a share dialog, the current network type, the
 * coordinates of the current address and click statistics. Each method only converts arguments or
 * results between the plug-in interface and a host helper, and the class keeps no state.
 */
package com.weltetia.app.mall.jplug;

import android.app.Activity;
import android.content.Context;

import com.weltetia.app.mall.plug.framework.open.tools.IPlugCommonTool;
import com.weltetia.app.mall.plug.framework.open.tools.NetworkType;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.location.LocationInfoManager;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.NetworkUtil2;
import com.weltetia.common.utils.ShareUtil;

public class PlugCommonTool implements IPlugCommonTool {

    @Override
    public void showShareAlertForUrl(Activity activity, String shareTitle, String shareContent, String shareUrl,
                                     String sharePicUrl, String l, String t, String wxDesc) {
        // In the ShareInfo constructor, l and wxDesc come before t, and the last argument is null.
        // The activity is cast to MyActivity, so any other activity type throws a
        // ClassCastException.
        final ShareInfo shareInfo = new ShareInfo(shareTitle, shareContent, shareUrl, sharePicUrl, l, wxDesc, t, null);
        ShareUtil.showShareDialog((MyActivity) activity, shareInfo);
    }

    @Override
    public NetworkType getNetworkType() {
        // Maps the host's network string by exact, case-sensitive match: "2g", "3g", "4g" and
        // "wifi" become their types, and anything else, such as "5g" or "WIFI", becomes
        // TYPE_OTHER. The string is fetched again for each comparison.
        NetworkType networkType = NetworkUtil2.getNetworkString().equals("2g")
                ? NetworkType.TYPE_2G : NetworkUtil2.getNetworkString().equals("3g") ? NetworkType.TYPE_3G :
                NetworkUtil2.getNetworkString().equals("4g") ? NetworkType.TYPE_4G :
                        NetworkUtil2.getNetworkString().equals("wifi") ? NetworkType.TYPE_WIFI : NetworkType.TYPE_OTHER;
        return networkType;
    }

    @Override
    public double getLatitudeDB() {
        // Returns 0 when there is no current address, so 0 cannot be told apart from a real
        // latitude of zero.
        double latitudeDB = 0;
        UserAddress userAddress = LocationInfoManager.getCurrentAddress();
        if (userAddress != null) {
            latitudeDB = userAddress.getLatitudeDB();
        }
        return latitudeDB;
    }

    @Override
    public double getLongitudeDB() {
        double longitudeDB = 0;
        // Same fallback as getLatitudeDB: 0 when no current address is known.
        UserAddress userAddress = LocationInfoManager.getCurrentAddress();
        if (userAddress != null) {
            longitudeDB = userAddress.getLongitudeDB();
        }
        return longitudeDB;
    }

    @Override
    public void sendJDMData(Context context, String param, String param1, String param2, String srv, String func,
                            String lbl, String id, int type) {
        // All arguments are passed through unchanged, in the same order.
        ClickStatistics.send(context, param, param1, param2, srv, func, lbl, id, type);
    }
}

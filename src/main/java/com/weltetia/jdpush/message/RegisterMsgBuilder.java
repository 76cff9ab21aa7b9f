package com.weltetia.jdpush.message;

import android.content.Context;

import com.weltetia.jdpush.database.AppInfoCache;
import com.weltetia.jdpush.model.entity.AppInfo;
import com.weltetia.jdpush.util.AppUtils;

import org.json.JSONObject;

/**
 * Message bodies the SDK receiver sends through the connect service once the socket is up.
 */
public class RegisterMsgBuilder {

    /**
     * Body of the device-token request (2000). The request has no fields of its own: PageFactory
     * builds it from the command alone.
     */
    public static String buildRegisterMsg() {
        return new JSONObject().toString();
    }

    /**
     * Body of the login (2002): the client flag, "1" to register again, else "0". The flag is kept
     * on the stored app info, so a successful login stores the current versions and clears it.
     */
    public static String buildConnectMsg(Context context, boolean needRegister) {
        String clientId = needRegister ? "1" : "0";
        AppInfo appInfo = AppInfoCache.getInstance(context).queryAppInfo(AppUtils.getAppId(context));
        if (appInfo != null) {
            appInfo.setClientId(clientId);
            AppInfoCache.getInstance(context).saveAppInfo(appInfo);
        }
        return clientId;
    }
}

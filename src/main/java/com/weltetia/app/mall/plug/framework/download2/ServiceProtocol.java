package com.weltetia.app.mall.plug.framework.download2;

import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.plug.framework.open.mall.MallHelper;
import com.weltetia.app.mall.plug.framework.open.mall.PlugHttpListener;
import com.weltetia.app.mall.plug.framework.open.mall.PlugHttpSetting;
import com.weltetia.app.mall.plug.framework.plug.PlugItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The plug-in framework's requests to the server, sent through the host's core.
 */
public class ServiceProtocol {

    /** The plug-in centre's list (function id plugCenter): plugList and nextUpdate. */
    public static void loadCenterPlugs(PlugHttpListener listener) {
        PlugHttpSetting setting = new PlugHttpSetting();
        setting.setFunctionId("plugCenter");
        setting.setType(PlugHttpSetting.TYPE_JSON);
        setting.setEffect(PlugHttpSetting.EFFECT_NO);
        setting.setHttpListener(listener);
        MallHelper.getMallCoreAbler().request(setting);
    }

    /**
     * A home floor's request parameters with the plug-ins on the phone (plugInfo: each one's id and
     * version), so that the server offers the floors that those plug-ins open.
     */
    public static JSONObject getPlugInfoForHomeFloor(JSONObject params) {
        JSONObject result = params == null ? new JSONObject() : params;
        JSONArray plugInfo = new JSONArray();
        ArrayList plugs = PlugManager.getInstance().getPlugList();
        try {
            for (int i = 0; i < plugs.size(); i++) {
                PlugItem plug = (PlugItem) plugs.get(i);
                JSONObject item = new JSONObject();
                item.put("plugId", plug.plugId);
                item.put("version", plug.version);
                plugInfo.put(item);
            }
            result.put("plugInfo", plugInfo);
        } catch (JSONException e) {
            // keys are constant and values strings: nothing is refused
        }
        return result;
    }
}

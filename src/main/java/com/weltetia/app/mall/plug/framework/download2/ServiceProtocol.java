package com.weltetia.app.mall.plug.framework.download2;

import com.weltetia.app.mall.plug.framework.open.mall.MallHelper;
import com.weltetia.app.mall.plug.framework.open.mall.PlugHttpListener;
import com.weltetia.app.mall.plug.framework.open.mall.PlugHttpSetting;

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
}

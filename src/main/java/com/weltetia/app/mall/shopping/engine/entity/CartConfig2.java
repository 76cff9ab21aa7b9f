package com.weltetia.app.mall.shopping.engine.entity;

import org.json.JSONObject;

public class CartConfig2 {

    //购物车促销配置对象 promoConfig
    public CartOrderInfo promoConfig;

    //版本号
    public int configVersion;

    // json 为空时返回 null，否则读取 configVersion 与 config
    public static CartConfig2 fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CartConfig2 data = new CartConfig2();
        // An absent "configVersion" gives 0.
        data.configVersion = json.optInt("configVersion");
        // The JSON key is "config", not "promoConfig".
        data.promoConfig = CartOrderInfo.fromJson(json.optJSONObject("config"));
        return data;
    }
}

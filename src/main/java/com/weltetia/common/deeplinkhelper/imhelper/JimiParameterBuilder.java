/*
 * Builds the extras for the intelligent customer service chat. The only way to get a builder is
 * generateWithPin, which needs a login. Each add method then writes one string key before
 * getAllParameters hands the bundle out.
 */
package com.weltetia.common.deeplinkhelper.imhelper;

import android.os.Bundle;

import com.weltetia.common.login.LoginUserBase;

/**
 * 打开 JIMI（智能客服）时带的参数。generateWithPin 要求已登录，否则返回 null。
 */
public class JimiParameterBuilder {

    private final Bundle parameters = new Bundle();

    private JimiParameterBuilder(String pin) {
        // Unlike DDParameterBuilder, the pin key is always written here.
        parameters.putString("pin", pin);
    }

    public static JimiParameterBuilder generateWithPin() {
        if (!LoginUserBase.hasLogin()) {
            return null;
        }
        return new JimiParameterBuilder(LoginUserBase.getUserPin());
    }

    private JimiParameterBuilder put(String key, String value) {
        parameters.putString(key, value);
        return this;
    }

    public JimiParameterBuilder addSource(String source) {
        return put("source", source);
    }

    public JimiParameterBuilder addSkuID(String skuId) {
        return put("sku", skuId);
    }

    public JimiParameterBuilder addVenderID(String venderId) {
        return put("venderId", venderId);
    }

    public JimiParameterBuilder addAction(String action) {
        return put("action", action);
    }

    public Bundle getAllParameters() {
        // Returns the live bundle, not a copy.
        return parameters;
    }
}

package com.weltetia.common.unification.i18n;

import com.weltetia.jdsdk.config.Configuration;

/**
 * 国际版判断：构建配置 jd.globalApp 为 true 时是国际版（结算页多出“京东&其他快递”等），
 * 未配置时为国内版。
 */
public class UnI18NUtils {

    public static boolean isGlobalApp() {
        return Configuration.getBooleanProperty("globalApp", false);
    }
}

/*
 * Static holder for a default style string and a package-visible BaseCommonModel field that starts
 * null; its template lookup returns null for every style id and version.
 */
package com.weltetia.sdk.lib.puppetlayout.ylayout.model;

import android.content.Context;
import android.support.annotation.NonNull;

// StyleId和Xml信息
public class DefaultTemplateUtils {
    public static String DEFAULT_STYLES = "";
    static BaseCommonModel baseCommonModel = null;

    /**
     * 默认不提供模板xml
     *
     * @return 始终为null
     */
    public static String getTemplateXml(Context context,@NonNull String styleId, @NonNull String styleVersion) {
        return null;
    }

}

/*
 * Holds a template's style id, version and xml text, and reports whether all three are non-empty.
 */
package com.weltetia.sdk.lib.puppetlayout.ylayout.model;

import android.text.TextUtils;

/**
 * 模板信息基类
 */
public class BaseTemplate {
    public String styleId = "";//模板Id
    public String styleVersion = "";//模板版本
    public String xml = null;//模板xml

    public boolean isValid() {
        return !TextUtils.isEmpty(styleId) && !TextUtils.isEmpty(styleVersion) && !TextUtils.isEmpty(xml);
    }
}

/*
 * Plain holder of a web page's launch options, filled by fromBundle from one string key and four
 * boolean keys; fromBundle never sets urlMap, so callers set it themselves.
 */
package com.weltetia.common.web.entity;

import android.os.Bundle;

import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * M页片段的参数：由片段的 arguments 读出（url、showSubPage、isTopBarGone、needCheckToNative、statusbar_always_transparent）
 */
public class WebEntity {
    public String url;
    /** 页面内的链接是否在本页内打开 */
    public boolean showSubPage;
    /** 隐藏标题栏 */
    public boolean isTopBarGone;
    /** 打开链接前是否询问走原生页 */
    public boolean needCheckToNative;
    public boolean statusBarAlwaysTransparent;
    /** 带登录态打开时的参数（"to" 为要打开的链接），见 CommonMFragment.gentoken */
    public URLParamMap urlMap;

    public static WebEntity fromBundle(Bundle bundle) {
        WebEntity entity = new WebEntity();
        if (bundle != null) {
            entity.url = bundle.getString("url");
            entity.showSubPage = bundle.getBoolean("showSubPage", false);
            entity.isTopBarGone = bundle.getBoolean("isTopBarGone", false);
            // needCheckToNative defaults to true when the key is missing, but stays false when the
            // bundle itself is null, because then no field is assigned.
            entity.needCheckToNative = bundle.getBoolean("needCheckToNative", true);
            entity.statusBarAlwaysTransparent = bundle.getBoolean("statusbar_always_transparent", false);
        }
        return entity;
    }
}

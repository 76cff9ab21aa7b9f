/*
 * Base class holding the three objects a JavaScript interface may need. Each subclass passes null
 * for the ones it does not use, so a subclass may only touch the fields it supplied itself.
 */
package com.weltetia.app.mall.web.javainterface;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.web.ShareParams;
import com.weltetia.common.widget.JDWebView;

/**
 * JavaScript 接口类的基类
 */

public class JSSubBase {

    /**
     * Hosts the web view; null in MtaHelper.
     */
    protected CommonMFragment mFragment;
    /**
     * Null in BindGiftcard, ModifyPwd and MtaHelper.
     */
    protected JDWebView jdWebView;
    /**
     * Receives values set by the page; only MtaHelper supplies it.
     */
    protected ShareParams jsDataBridge;

    /**
     * 基类的构造器接受的参数
     *
     * @param fragment           承载Webview的fragment
     * @param jdWebView          JavaScript接口类使用到的Webview
     * @param jsDataBridge       用来保存Webview传来的参数
     */
    public JSSubBase(CommonMFragment fragment, JDWebView jdWebView, ShareParams jsDataBridge) {
        this.mFragment = fragment;
        this.jdWebView = jdWebView;
        this.jsDataBridge = jsDataBridge;
    }

}

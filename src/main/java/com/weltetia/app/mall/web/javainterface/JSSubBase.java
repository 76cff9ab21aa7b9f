package com.weltetia.app.mall.web.javainterface;

import com.weltetia.app.mall.web.CommonMFragment;
import com.weltetia.app.mall.web.JsDataBridge;
import com.weltetia.common.widget.JDWebView;

/**
 * JavaScript 接口类的基类
 */

public class JSSubBase {

    protected CommonMFragment mFragment;
    protected JDWebView jdWebView;
    protected JsDataBridge jsDataBridge;

    /**
     * 基类的构造器接受的参数
     *
     * @param fragment           承载Webview的fragment
     * @param jdWebView          JavaScript接口类使用到的Webview
     * @param jsDataBridge       用来保存Webview传来的参数
     */
    public JSSubBase(CommonMFragment fragment, JDWebView jdWebView, JsDataBridge jsDataBridge) {
        this.mFragment = fragment;
        this.jdWebView = jdWebView;
        this.jsDataBridge = jsDataBridge;
    }

}

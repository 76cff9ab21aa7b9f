/*
 * Base for page components; it keeps the IWebUiBinder given at construction, and subclasses reach
 * the page through it.
 */
package com.weltetia.common.web;

import com.weltetia.common.web.uibinder.IWebUiBinder;

/**
 * M页上的功能部件的基类：部件经界面绑定拿到页面容器、所在的 Activity 和页面参数
 */
public abstract class BaseWebComponent {

    protected final IWebUiBinder webUiBinder;

    public BaseWebComponent(IWebUiBinder webUiBinder) {
        this.webUiBinder = webUiBinder;
    }
}

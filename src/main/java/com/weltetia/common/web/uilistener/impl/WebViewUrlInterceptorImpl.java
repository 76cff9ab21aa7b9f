/*
 * Chains url checks: checkUrl asks the added checks in insertion order and stops at the first that
 * returns true, then falls back to the constructor's check, where null means not intercepted.
 */
package com.weltetia.common.web.uilistener.impl;

import com.weltetia.common.widget.JDWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页链接拦截：依次问加进来的拦截者，有一个拦下就不再加载；都不拦时问构造时给的那个（可为 null）
 */
public class WebViewUrlInterceptorImpl implements JDWebView.UrlCheck {

    private final JDWebView.UrlCheck defaultCheck;
    private final List<JDWebView.UrlCheck> checks = new ArrayList<JDWebView.UrlCheck>();

    public WebViewUrlInterceptorImpl(JDWebView.UrlCheck defaultCheck) {
        this.defaultCheck = defaultCheck;
    }

    public void addUrlShouldOverrideLoading(JDWebView.UrlCheck check) {
        checks.add(check);
    }

    @Override
    public boolean checkUrl(String url) {
        for (JDWebView.UrlCheck check : checks) {
            if (check.checkUrl(url)) {
                return true;
            }
        }
        // Example: with added checks A (false) and B (true), B's true is returned and the default
        // is never asked.
        return defaultCheck != null && defaultCheck.checkUrl(url);
    }
}

package com.weltetia.app.mall;

/**
 * 全球站首页：以 M 页打开（extras 的 url）
 */
public class GlobalWebActivity extends WebActivity {
}

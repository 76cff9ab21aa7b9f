package com.weltetia.app.mall.worthbuy.common.util;

/**
 * 值得买页面间共享的状态
 */
public final class WorthbuyState {

    /**
     * 列表是否需要重新请求；列表页收到请求码 7 的返回时清除
     */
    public static boolean needRefresh;
}

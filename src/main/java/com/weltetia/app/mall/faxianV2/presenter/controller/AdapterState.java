/*
 * Static holder for one tab index and its data. update sets both under the class lock, so they
 * change together.
 */
package com.weltetia.app.mall.faxianV2.presenter.controller;

/**
 * 发现页列表适配器的状态：当前页签下标及其数据，切换AB测试时清空
 */
public class AdapterState {

    private static int position;
    private static Object data;

    public static synchronized void update(int position, Object data) {
        AdapterState.position = position;
        AdapterState.data = data;
    }
}

package com.weltetia.common.listui;

/*
 * 表格状态定义
 */
public enum ListLoadState {
    INIT, // 初始化
    LOADING, // 正在加载
    NET_ERROR, // 网络出错
    DATA_ERROR, // 数据返回出错
    DATA_EMPTY, // 数据空
    /**
     * Unlike DATA_EMPTY, this marks that loading worked but no further page exists.
     */
    NOMORE // 无更多数据
}

package com.weltetia.app.mall.faxianV2.common.ui;

/**
 * The load status of a paged list, from the initial state through loading, errors and the end of
 * data.
 */
public enum LoadState {
    INIT,// 一开始的状态
    LOADING,// 数据正在加载中
    NET_ERROR,// 网络错误
    DATA_ERROR,// 数据错误
    DATA_EMPTY,// 业务数据为空
    NOMORE,// 没有更多了
}

/*
 * The display states a list footer can be in, as handed to FooterStateUpdater.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

/**
 * 列表底部（AuthorFooterView）的状态：初始、加载中、网络错误、到底、空列表、内容不存在、空列表时网络错误
 */
public enum FooterState {
    INIT, LOADING, NET_ERROR, NOMORE, DATA_EMPTY, NO_DATA, NET_ERROR_EMPTY
}

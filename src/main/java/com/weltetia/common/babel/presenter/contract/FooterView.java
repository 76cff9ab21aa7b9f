package com.weltetia.common.babel.presenter.contract;

/**
 * 列表底部的加载视图：状态（0 加载中、1 出错、2 到底、3 无数据、4 错误页、5 隐藏、6 整页加载中）和最大高度。
 */
public interface FooterView {
    void setFooterState(int state);

    int getFooterState();

    void setMaxHeight(int height);
}

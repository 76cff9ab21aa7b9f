/*
 * Callback a page implements so a tap elsewhere can make it refresh its own list.
 */
package com.jd.lib.story.fragment;

/**
 * 点击标题或底部“首页”时由页面刷新自己的列表
 */
public interface OnClickRefreshListener {
    void onClickRefresh();
}

/*
 * Paging contract: reload from page one, or fetch the following page.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

/**
 * 分页列表的加载：下拉刷新时重新加载第一页，滑到列表底部时加载下一页
 */
public interface NextPageLoader {

    void showPageOne();

    void loadNextPage();
}

/*
 * Tracks paging with currentPage 0 meaning nothing loaded yet, so nextPage() then returns 1, the
 * number isFirstPageNumber treats as first. isLastPage compares currentPage against totalPage, so
 * while totalPage is unset (0) it is already true.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

/**
 * 一个分页列表控制器
 */

public final class PageController {
    private int totalPage;// 总页数
    private int currentPage;
    private int pageSize;

    /**
     * 重置分页状态，需要从第一页开始加载第一页
     */
    public final void init() {
        currentPage = 0;
    }

    /**
     * 是否请求第一页的情况
     * @return 是否第一页
     */
    public final boolean isFirstPage() {
        return currentPage == 0;
    }

    public static boolean isFirstPageNumber(int pageNumber) {
        return pageNumber == 1;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public final int getPageSize() {
        // Zero means unset and yields 20.
        return pageSize == 0 ? 20 : pageSize;
    }

    public final boolean isLastPage() {
        return currentPage >= totalPage;
    }

    public final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public final int nextPage() {
        return currentPage + 1;
    }
}

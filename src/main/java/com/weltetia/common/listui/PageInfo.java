/*
 * Tracks paging for a list: callers set the current and total page, then ask for the next page
 * number, first- and last-page checks, and the page size.
 */
package com.weltetia.common.listui;

public class PageInfo {
    private int currentPage;
    private int pageSize;
    private int totalPage;

    public boolean isFirstPage(int page){
        return page == 1;
    }

    //当前是否停在第一页（或还未加载）
    public boolean isFirstPage(){
        return currentPage <= 1;
    }

    public int getNextPage(){
        return currentPage + 1;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        // A page size of 0 falls back to 20.
        return pageSize == 0 ? 20 : pageSize;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Example: currentPage 3 and totalPage 3 gives true, and so does 0 and 0 before anything is
     * set.
     */
    public boolean isLastPage() {
        return currentPage >= totalPage;
    }
}

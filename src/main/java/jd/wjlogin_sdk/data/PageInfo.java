/*
 * Holds a page index and page size as ints, both zero until set, with no range checks.
 */
package jd.wjlogin_sdk.data;

public final class PageInfo {
    private int pageIndex;
    private int pageSize;

    public final int getPageIndex() { return pageIndex; }
    public final void setPageIndex(int i) { pageIndex = i; }
    public final int getPageSize() { return pageSize; }
    public final void setPageSize(int s) { pageSize = s; }
}

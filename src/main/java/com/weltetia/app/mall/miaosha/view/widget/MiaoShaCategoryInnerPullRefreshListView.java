/*
 * A category-specific version of the common pull-refresh list that keeps the category id and wires
 * its refreshable view, error footer and no-data footer to that id under the same page key. The
 * footer is hidden once setup is done. Scroll events go to a CategoryScrollListener attached
 * whenever the refreshable view is set up.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import com.weltetia.common.BaseActivity;

public class MiaoShaCategoryInnerPullRefreshListView extends MiaoShaCommonPullRefreshListView {

    private int mCategoryId;

    public MiaoShaCategoryInnerPullRefreshListView(BaseActivity activity, int sessionId, int categoryId) {
        super(activity, sessionId);
        // The id is stored before the init calls that pass it on as the request code.
        mCategoryId = categoryId;
        initRefreshableView("MIAOSHA_CATEGORY_INNER_GET_DATA",
                mCategoryId);
        initErrorFooter("MIAOSHA_CATEGORY_INNER_GET_DATA", this.mCategoryId);
        initNoDataFooter();
        hideFooterLayout();
    }

    @Override
    protected void initRefreshableView(String pageId, int requestCode) {
        super.initRefreshableView(pageId, requestCode);
        // Calling super first means the listener is attached to the view that the parent has just
        // set up.
        getRefreshableView().setOnScrollListener(new CategoryScrollListener(this));
    }

    @Override
    public int getScrollDepth() { // 未记录滚动深度时取最后可见位置-1
        // For example, with scrollDepth 0 and the last visible position 7, this returns 6.
        return scrollDepth == 0 ? getRefreshableView().getLastVisiblePosition() - 1 : scrollDepth;
    }

}

package com.weltetia.app.mall.miaosha.view.widget;

import com.weltetia.common.BaseActivity;

public class MiaoShaNewLiangfanListView extends MiaoShaCommonPullRefreshListView {

    private int mCategoryId;

    /**
     * This is the same setup as the category list, but with event "MIAOSHA_LIANGFAN_GETDATA" passed to the refresh and
     * retry listeners.
     */
    public MiaoShaNewLiangfanListView(BaseActivity baseActivity, int parentHeight, int categoryId) {
        super(baseActivity, parentHeight);
        this.mCategoryId = categoryId;
        initRefreshableView("MIAOSHA_LIANGFAN_GETDATA", mCategoryId);
        initErrorFooter("MIAOSHA_LIANGFAN_GETDATA", mCategoryId);
        initNoDataFooter();
        hideFooterLayout();
    }

    @Override
    public int getScrollDepth() {
        // If scrollDepth is 0, this falls back to the last visible position minus one.
        return scrollDepth == 0 ? getRefreshableView().getLastVisiblePosition() - 1 : scrollDepth;
    }


}

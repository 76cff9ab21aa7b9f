/*
 * A pull-to-refresh list for one category. The constructor wires refresh and retry to type "22"
 * and the category id, builds both footers, and then attaches the error footer in its collapsed
 * normal state.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import com.weltetia.common.BaseActivity;

public class MiaoShaCategoryInnerListView extends MiaoShaCommonListView {

    private int mCategoryId;

    public MiaoShaCategoryInnerListView(BaseActivity baseActivity, int parentHeight, int categoryId) {
        super(baseActivity, parentHeight);
        this.mCategoryId = categoryId;
        initRefreshableView("22", mCategoryId);
        initErrorFooter("22", mCategoryId);
        initNoDataFooter();
        hideFooterLayout();
    }

    @Override
    protected void initRefreshableView(String type, int categoryId) {
        super.initRefreshableView(type, categoryId);
        getRefreshableView().setOnScrollListener(new ListScrollListener(this));
    }

    @Override
    public int getScrollDepth() {
        // Until scrollDepth is set to a nonzero value, the depth falls back to the last visible
        // position minus one, so a last visible position of 7 reports 6.
        return scrollDepth == 0 ? getRefreshableView().getLastVisiblePosition() - 1 : scrollDepth;
    }

}

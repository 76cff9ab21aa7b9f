/*
 * Runs a pull-to-refresh list for one category of a MiaoShaCategoryInnerActivity. It has two
 * prebuilt tall footers: one with a retry button and one for a category with no data. mFooter
 * holds the footer last attached, and each show method removes it before adding the other, so at
 * most one footer sits under the list. setFootState then resizes the attached footer's inner view
 * after layout, and getScrollDepth returns either a stored depth or one derived from the visible
 * rows.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ImageUtil;

public class MiaoShaCategoryInnerListView extends PullToRefreshListView {
    private MiaoShaCategoryInnerActivity mActivity;
    private int mParentHeight;
    int mCategoryId;

    //加载更多
    private View mFooter;
    /**
     * Codes passed to setFootState to choose which footer view gets resized.
     */
    private static final int FOOTER_NORMAL = 0;
    private static final int FOOTER_ERROR = 1;
    private static final int FOOTER_NODATA = 2;
    View errorFooter;
    View errorView;
    View noDataFooter;
    View noDataView;
    public boolean noDataThisCategory=false;//标记此页是否有数据
    int scrollDepth = 0;


    public MiaoShaCategoryInnerListView(MiaoShaCategoryInnerActivity context, int catId) {
        super(context);
        mActivity = context;
        // mParentHeight must be read before the footer views are built, since both use it for
        // their first height.
        mParentHeight = context.getParentHeight();
        mCategoryId = catId;
        initRefreshableView();
        initErrorFooter();
        initNoDataFooter();
    }

    private void initRefreshableView() {
        getRefreshableView().setScrollingCacheEnabled(false);
        getRefreshableView().setDividerHeight(0);
        getRefreshableView().setDrawingCacheEnabled(false);
        //去掉阴影
        getRefreshableView().setFadingEdgeLength(0);

        setOnRefreshListener(new RefreshListener(this));
        getRefreshableView().setOnScrollListener(new ScrollListener(this));
    }

    private void initErrorFooter() {
        // The null checks make each footer inflate only once; its inner view takes the parent
        // height minus one until setFootState resizes it.
        if (errorFooter == null) {
            errorFooter = ImageUtil.inflate(R.layout.miaosha_category_inner_error_view, null);
            errorView = errorFooter.findViewById(R.id.loading_error_tips_layout);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, mParentHeight - 1);
            errorView.setLayoutParams(layoutParams);

            Button reLoadBut = (Button) errorView.findViewById(R.id.loading_error_but);
            reLoadBut.setOnClickListener(new RetryClickListener(this));
        }
    }

    private void initNoDataFooter() {
        if (noDataFooter == null) {
            noDataFooter = ImageUtil.inflate(R.layout.miaosha_category_inner_nodata_view, null);
            noDataView =noDataFooter.findViewById(R.id.miaosha_list_footer_nodata);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, mParentHeight - 1);
            noDataView.setLayoutParams(layoutParams);
        }
    }

    public void showFailLayout() {
        getRefreshableView().removeFooterView(mFooter);
        mFooter = errorFooter;
        // Passing isSelectable false keeps the footer from acting as a selectable list item.
        getRefreshableView().addFooterView(mFooter, null, false);
        setFootState(FOOTER_ERROR);
    }

    public void hideFooterLayout() {
        // mFooter still names the removed footer, so the next show call removes it again before
        // adding its own.
        getRefreshableView().removeFooterView(mFooter);
        setFootState(FOOTER_NORMAL);
    }

    public void showNoDataLayout() {
        getRefreshableView().removeFooterView(mFooter);
        mFooter = noDataFooter;
        getRefreshableView().addFooterView(mFooter, null, false);
        setFootState(FOOTER_NODATA);
    }

    public void setFootState(final int footState) {
        // Posting defers the resize until the list has been laid out, so getHeight() is measured;
        // with a height of 1200 the footer view becomes 1000 tall.
        this.post(new Runnable() {
            @Override
            public void run() {
                switch (footState) {
                    case FOOTER_ERROR:
                        if (errorView != null) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) errorView.getLayoutParams();
                            lp.height = getHeight() - 200;
                            errorView.setLayoutParams(lp);
                        }
                        break;
                    case FOOTER_NODATA:
                        if (noDataView != null) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) noDataView.getLayoutParams();
                            lp.height = getHeight() - 200;
                            noDataView.setLayoutParams(lp);
                        }
                        break;
                    // FOOTER_NORMAL lands here and resizes nothing; hideFooterLayout has already
                    // removed the attached footer.
                    default:
                        break;
                }
            }
        });
    }


    public int getScrollDepth() {
        // A stored depth of 0 can never be returned, because 0 counts as unrecorded; with last
        // visible position 8 the result is 7.
        if (scrollDepth == 0) {
            //没有记录滚动深度时，取可视区域最后一个position-1的值
            return getRefreshableView().getLastVisiblePosition() - 1;
        } else {
            return scrollDepth;
        }
    }



}

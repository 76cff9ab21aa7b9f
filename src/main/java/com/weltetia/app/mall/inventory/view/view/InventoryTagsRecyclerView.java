/*
 * A vertical tag list that pages and toggles a go-to-top button as it scrolls. init sets a
 * LinearLayoutManager, a 3.5 dp top gap per item and a ScrollListener. checkWhetherTheTopBtnShow
 * and checkWhetherShowNextPage read the last visible position from the LinearLayoutManager. The
 * first calls back into the host InventoryTagsActivity. The second calls the PaginationListener,
 * at most once per distinct item count. The context must be an InventoryTagsActivity, and
 * setPaginationListener must be called before a scroll reaches the end.
 */
package com.weltetia.app.mall.inventory.view.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.inventory.presenter.paging.PaginationListener;
import com.weltetia.app.mall.inventory.view.activity.InventoryTagsActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

/***
 *  标签列表
 * */
public class InventoryTagsRecyclerView extends RecyclerView {
    /**
     * Item count at the last page request, used so a count triggers only one load.
     */
    private int lastTotalItemCount=0;
    private PaginationListener paginationListener;
    private final Context context;

    public InventoryTagsRecyclerView(Context context) {
        super(context);

        this.context=context;
        init();
    }

    public InventoryTagsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context=context;
        init();
    }

    private void init(){
        addItemDecoration(new TopOffsetDecoration());
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new ScrollListener(this));
    }


    /**
     * 控制goTop按钮是否显示
     */
    final void checkWhetherTheTopBtnShow(RecyclerView recyclerView){

        if(null!=recyclerView && null!=recyclerView.getLayoutManager()){
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

            // Position 4 is the fifth row, so the button appears once the fifth row is in view.
            if(lastVisibleItemPosition>=4){
                ((InventoryTagsActivity)context).setGoTopVisible(true);
            }else {
                ((InventoryTagsActivity)context).setGoTopVisible(false);
            }
        }



    }

    /**
     * 滑动加载数据
     * @param recyclerView
     * @param dy
     */
    final void checkWhetherShowNextPage(RecyclerView recyclerView,int dy){
        if(null!=recyclerView && null!=recyclerView.getLayoutManager()){
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // Assumes an adapter is attached.
            int totalItemCount =recyclerView.getAdapter().getItemCount();
            // Example: 20 items with the last visible row at 16 meets 16 >= 20-4 while scrolling
            // down (dy > 0). It loads once and stores 20, so further scrolls wait until the count
            // changes.
            if(lastVisibleItemPosition>=totalItemCount-4 && dy>0 && totalItemCount!=lastTotalItemCount){
                lastTotalItemCount=totalItemCount;
                paginationListener.loadNextPage();
            }
        }

    }

    /**
     * 滑动到顶部
     */
    public void toTop(){
        this.scrollToPosition(0);
    }

    private class TopOffsetDecoration extends RecyclerView.ItemDecoration {

        public TopOffsetDecoration() {
        }

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Converted from dp with DPIUtil, so the gap scales with screen density.
            final int spacing = DPIUtil.dip2px(3.5f);
            outRect.top = spacing;
        }
    }




    public void setPaginationListener(PaginationListener paginationListener) {
        this.paginationListener = paginationListener;
    }


}

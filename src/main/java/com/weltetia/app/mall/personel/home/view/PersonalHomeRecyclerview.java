/*
 * Pull-to-refresh, load-more list that creates a SafeRecyclerView as its inner view and finds its
 * loading footer by checking the last adapter position.
 */
package com.weltetia.app.mall.personel.home.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreRecyclerView;

public class PersonalHomeRecyclerview extends PullToRefreshLoadMoreRecyclerView {
    public PersonalHomeRecyclerview(Context context) {
        super(context);
    }

    public PersonalHomeRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
  ------------------------------------------------------------------------------------------------------
                                                      创建Recycclerview
  ------------------------------------------------------------------------------------------------------
   */
    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new SafeRecyclerView(this, context);
    }

    @Override
    protected PersonalLoadingMoreLayout getLoadingMoreLayout() {
        // Returns null whenever the footer cannot be found: no adapter, an empty adapter, a footer
        // off screen, or a last item of another type.
        RecyclerView.Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null){
            return null;
        }
        int footerCount = 1;
        // The footer is taken to be the single last item: 10 items put it at position 9, and 0
        // items give -1, which returns null.
        int footerPosition = adapter.getItemCount() - footerCount;
        if (footerPosition < 0){
            return null;
        }
        // findViewByPosition returns only attached views, so an off-screen footer gives null; the
        // cast requires a LinearLayoutManager.
        View footerView = ((LinearLayoutManager)mRefreshableView.getLayoutManager()).findViewByPosition(footerPosition);
        if (footerView == null || !(footerView instanceof PersonalLoadingMoreLayout)){
            return null;
        }
        return (PersonalLoadingMoreLayout)footerView;
    }

}

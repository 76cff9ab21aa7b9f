/*
 * Pull event listener that hides the home floating view while the list is pulled or manually
 * refreshing and shows it again when the pull state resets.
 */
package com.weltetia.app.mall.home;

import android.view.View;
import android.widget.ListView;

import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;

final class PullEventListener implements SimpleVerticalPullToRefreshBase.OnPullEventListener<ListView> {
    final JDHomeFragment fragment;
    PullEventListener(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onPullEvent(SimpleVerticalPullToRefreshBase<ListView> simpleVerticalPullToRefreshBase, SimpleVerticalPullToRefreshBase.State state, SimpleVerticalPullToRefreshBase.Mode mode){
        // Nothing happens when the fragment has no floating view.
        if (fragment.floatView != null) {
            if (state == SimpleVerticalPullToRefreshBase.State.PULL_TO_REFRESH || state == SimpleVerticalPullToRefreshBase.State.MANUAL_REFRESHING) {
                if (fragment.floatView.getVisibility() == View.VISIBLE) {
                    fragment.floatView.setVisibility(View.INVISIBLE);
                }
                // 下拉刷新的时候将浮标隐藏
            } else if (state == SimpleVerticalPullToRefreshBase.State.RESET && fragment.floatView.getVisibility() == View.INVISIBLE) {
                // Only a view left INVISIBLE, as this listener leaves it, is restored; a floating
                // view set to GONE elsewhere stays gone.
                fragment.floatView.setVisibility(View.VISIBLE);
                //下拉刷新完毕，显示浮标
            }
        }
    }
}

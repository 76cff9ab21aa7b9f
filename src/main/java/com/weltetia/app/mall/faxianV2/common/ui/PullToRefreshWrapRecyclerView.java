/*
 * Adapts the pull-to-refresh base view to a WrapRecyclerView and decides when a pull from the top
 * or bottom may start by checking the scroll position. Both checks need a layout manager and an
 * adapter. Both cast the manager to LinearLayoutManager, and they report not ready when either is
 * missing or the check throws.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A PullToRefreshBase which wraps a RecyclerView in order to make it
 * Pullable.
 */
public class PullToRefreshWrapRecyclerView
    extends PullToRefreshBase<WrapRecyclerView> {

  public PullToRefreshWrapRecyclerView(Context context) {
    super(context);
  }

  public PullToRefreshWrapRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PullToRefreshWrapRecyclerView(Context context, Mode mode) {
    super(context, mode);
  }

  public PullToRefreshWrapRecyclerView(Context context, Mode mode, AnimationStyle style) {
    super(context, mode, style);
  }

  @Override
  public final Orientation getPullToRefreshScrollDirection() {
    // Pulls are detected on the vertical axis only.
    return Orientation.VERTICAL;
  }

  @TargetApi(Build.VERSION_CODES.DONUT)
  @Override
  protected WrapRecyclerView createRefreshableView(Context context, AttributeSet attrs) {

    WrapRecyclerView recyclerView = new WrapRecyclerView(context);
    return recyclerView;
  }

  @Override
  protected boolean isReadyForPullStart() {
    boolean boo = false;
    if (mRefreshableView.getLayoutManager() == null || mRefreshableView.getAdapter() == null) {
      return boo;
    }
    try {
      View child = mRefreshableView.getChildAt(0);
      int childHeight = 0;
      int top = 0;
      childHeight = child == null ? 0 : child.getHeight();
      // getChildAt(0) is the first laid-out child. When it is taller than the list, it can never
      // be completely visible, so the check is for its top edge at 0 while position 0 is first
      // visible. Example: list 800 tall, child 1200 tall: top 0 is ready, top -50 is not.
      // Otherwise position 0 must be completely visible.
      if (childHeight > mRefreshableView.getHeight()) {
        top = child == null ? 0 : child.getTop();
        if (top == 0 && ((LinearLayoutManager)mRefreshableView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
          boo = true;
        }
      } else {
        if (((LinearLayoutManager)mRefreshableView.getLayoutManager()).findFirstCompletelyVisibleItemPosition()
            == 0) {
          boo = true;
        }
      }
    } catch (Throwable what) {

    }
    return boo;
  }

  @Override
  protected boolean isReadyForPullEnd() {
    boolean boo = false;
    if (mRefreshableView.getLayoutManager() == null || mRefreshableView.getAdapter() == null) {
      return boo;
    }

    try {
      // Example: 30 items with position 29 completely visible gives true. An empty adapter gives
      // -1 (no position) on both sides, which also counts as ready.
      if (((LinearLayoutManager)mRefreshableView.getLayoutManager()).findLastCompletelyVisibleItemPosition()
          == (mRefreshableView.getAdapter().getItemCount() - 1)) {
        boo = true;
      }
    } catch (Throwable what) {

    }
    return boo;
  }
}

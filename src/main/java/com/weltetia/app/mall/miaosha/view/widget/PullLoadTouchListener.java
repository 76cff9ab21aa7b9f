/*
 * Touch listener on the inner list that turns an upward drag at the bottom into footer growth and
 * switches the label between continue and release prompts. On release, a pull past FOOTER_HEIGHT
 * starts the next load, and any other pull ends with the footer collapsing. It returns false so
 * the list still scrolls normally.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

class PullLoadTouchListener implements View.OnTouchListener {
  final MiaoShaPullToRefreshListView listView;

  /**
   * Raw Y of the previous event. It is -1 after a gesture ends, so the next event reseeds it.
   */
  float mLastY;
  /**
   * Accumulated pull in px, reset to 1 at the end of each gesture. While it is above 1, the drag
   * keeps resizing the footer even when the list is no longer at its bottom.
   */
  float height;
  private final int maxPullHeight;
  private boolean footerReady;

  PullLoadTouchListener(MiaoShaPullToRefreshListView listView) {
    this.listView = listView;
    maxPullHeight = DPIUtil.dip2px(150);
    footerReady = false;
  }

  @Override
  public boolean onTouch(android.view.View view, MotionEvent event) {
    if (mLastY == -1) {
      mLastY = event.getRawY();
    }
    int mft = event.getAction();
    switch (mft) {
      case MotionEvent.ACTION_DOWN:
        mLastY = event.getRawY();
        break;
      case MotionEvent.ACTION_MOVE:
        final float deltaY = event.getRawY() - mLastY;
        mLastY = event.getRawY();
        // Pulling also needs a clickable footTv, which isFooterShow(true) turns off.
        if (listView.mEnablePullLoad && listView.footer != null && listView.footTv.isClickable()
            && (isAtBottom() || height > 1)) {
          // A finger moving up gives a negative deltaY, so a 30 px upward move adds 20 px; moving
          // down shrinks the pull.
          height += (-deltaY / 1.5f);
          if (height > maxPullHeight) {
            height = maxPullHeight;
          }
          int getHeight = 0;
          getHeight = height > maxPullHeight ? maxPullHeight : (int) height;
          listView.updateFooterHeight(getHeight);
          if (height >= listView.FOOTER_HEIGHT) {
            if (!footerReady) {
              footerReady = true;
            }
            // 首个列表且历史数据未追加时提示释放显示历史
            if (listView.mHistoryDataState != MiaoShaPullToRefreshListView.HISTORY_DATA_STATE_FAILED && listView.mFirstLv && !listView.hasAppendHistory) {
              listView.setFooterText(4);
            } else {
              listView.setFooterText(2);
            }
          } else if (height < listView.FOOTER_HEIGHT) {
            if (footerReady) {
              footerReady = false;
            }
            if (listView.mHistoryDataState != MiaoShaPullToRefreshListView.HISTORY_DATA_STATE_FAILED && listView.mFirstLv && !listView.hasAppendHistory) {
              listView.setFooterText(3);
            } else {
              listView.setFooterText(1);
            }
          }
        }
        break;
      default:
        mLastY = -1; // reset
        if (listView.mEnablePullLoad) {
          if (isAtBottom()) {
            // Loads only if the pull passed FOOTER_HEIGHT and the footer actually grew past its 1
            // px collapsed height.
            if (height >= listView.FOOTER_HEIGHT && listView.footer.getHeight() > 1) {
              listView.startNext();
            } else {
              listView.updateFooterHeight();
            }
          } else {
            listView.updateFooterHeight();
          }
        }
        height = 1.0f;
        break;
    }
    return false;
  }

  /**
   * The count includes header and footer rows; with 20 rows, a last visible position of 18 or 19
   * counts as the bottom.
   */
  public boolean isAtBottom() {

    int count = listView.getRefreshableView().getCount() - 1;
    return Math.abs(listView.getRefreshableView().getLastVisiblePosition() - count) <= 1;
  }
}

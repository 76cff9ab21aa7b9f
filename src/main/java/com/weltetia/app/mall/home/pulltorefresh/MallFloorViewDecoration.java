/*
 * RecyclerView decoration that draws nothing of its own. After each draw pass it reports the first
 * attached child to a listener.
 */
package com.weltetia.app.mall.home.pulltorefresh;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ItemDecoration
 * 绘制时回调首个子View
 */

public class MallFloorViewDecoration extends RecyclerView.ItemDecoration {
  public interface TopChildListener {
    public void onTopChildDrawn(View childView);
  }

  private TopChildListener listener;

  public void setTopChildListener(TopChildListener listener) {
    this.listener = listener;
  }

  @Override
  public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(canvas, parent, state);

    RecyclerView.Adapter adapter = parent.getAdapter();

    // Child 0 is the first attached child, which need not be adapter position 0. Nothing is
    // reported when the list has no children or items, or when no listener is set.
    if(adapter != null && parent.getChildCount() > 0 && adapter.getItemCount() > 0) {
      View child = parent.getChildAt(0);
      if(listener != null) {
        listener.onTopChildDrawn(child);
      }
    }
  }

}

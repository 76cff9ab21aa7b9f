/*
 * Supplies home page loading views and the pull geometry: a pull ratio of 2, a smaller header size
 * while a header image is shown, and a pull height a caller may override. New views are created
 * invisible.
 */
package com.weltetia.app.mall.home.pulltorefresh;

import android.content.Context;
import android.view.View;

import com.weltetia.common.model.verticalpulltorefresh.BaseLoadingView;
import com.weltetia.common.model.verticalpulltorefresh.LoadingViewProvider;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;
import com.weltetia.jdsdk.utils.DPIUtil;

public class HomeLoadingViewProvider extends LoadingViewProvider {



  @Override
  public float getPullRatio() {
    return 2f;
  }

  @Override
  public BaseLoadingView createLoadingView(Context context, SimpleVerticalPullToRefreshBase.Mode _mode) {
    BaseLoadingView v = new JDHomeLoadingView(context, _mode, scrollOffset);
    v.setVisibility(View.INVISIBLE);
    return v;
  }

  @Override
  public int getHeaderSize() {
    // The smaller animation size applies only when the header view is a JDHomeLoadingView with its
    // background image showing. Every other case uses the base size.
    if(headerLoadingView != null && headerLoadingView instanceof JDHomeLoadingView) {
      if (((JDHomeLoadingView)headerLoadingView).isHeaderImageShown()) {
        return (int)getAnimHeaderSize();
      } else {
        return super.getHeaderSize();
      }
    }
    return super.getHeaderSize();
  }

  /**
   * Computed once when the class loads from the design values 240 and 1242.
   */
  static final float minAnimHeight = DPIUtil.getWidthByDesignValue(240, 1242);

  @Override
  public float getAnimHeaderSize() {
    return minAnimHeight;
  }

  static final float defaultHeaderHeight = DPIUtil.getWidthByDesignValue(442, 1242);
  /**
   * A value of -1 or 0 means no override, so getPullHeight falls back to defaultHeaderHeight. For
   * example, setOverrideHeight(600) makes it return 600.
   */
  private int overrideHeight = -1;

  @Override
  public float getPullHeight() {
    return overrideHeight > 0 ? overrideHeight : defaultHeaderHeight;
  }

  public void setOverrideHeight(int h) {
    overrideHeight = h;
  }
}

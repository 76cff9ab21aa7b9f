/*
 * Pager adapter that behaves as an endless loop by reporting Integer.MAX_VALUE pages. Each page
 * position is folded onto a real data index by modulo before subclasses build and render the page
 * view.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通栏多帧图 adapter
 */
public abstract class TongLanMultiFrameAdapter<T> extends PagerAdapter {
  private List<T> dataList;

  public TongLanMultiFrameAdapter(@NonNull List<T> dataList) {
    this.dataList = dataList;
  }

  @Override
  public int getCount() {
    // A huge count lets the user keep swiping in either direction, starting from any middle
    // position.
    return Integer.MAX_VALUE;
  }

  public int getRealCount(){
    return dataList.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // For example, position 7 with 3 items maps to index 1. The list must not be empty, because
    // modulo by zero throws.
    int realPosition = position % getRealCount();
    View pagerItemView = getPagerItemView(container, realPosition);
    // Subclasses receive both indices: the real one for data and the raw one for the page.
    renderItemView(pagerItemView,realPosition,position);
    container.addView(pagerItemView);
    return pagerItemView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    if (object instanceof View) {
      container.removeView((View) object);
    }
  }

  public T getBindItemData(int realPosition) {
    // A null list or an out-of-range index returns null instead of throwing.
    if (dataList == null || dataList.size() <= realPosition || realPosition < 0) {
      return null;
    }

    return dataList.get(realPosition);
  }

  protected abstract View getPagerItemView(ViewGroup container, int realPosition);

  protected abstract void renderItemView(View itemView, int realPosition, int position);
}

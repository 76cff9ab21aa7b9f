/*
 * Adapter for the top image gallery, with one page per image. Each page is inflated on first
 * request and kept in pageViews, so later requests return the same view. The page count is fixed
 * by the list size at construction.
 */
package com.weltetia.app.mall.product;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.utils.ViewInflater;

import java.util.List;

public class ProductDetailActivity$TopImageHolder$ProductDetailPagerAdapter extends PagerAdapter
{
  final ProductDetailActivity$TopImageHolder holder;
  private List images;
  /**
   * Cache of pages indexed by position, sized once from the image list.
   */
  private View[] pageViews;

  public ProductDetailActivity$TopImageHolder$ProductDetailPagerAdapter(ProductDetailActivity$TopImageHolder holder, List images)
  {
    this.holder = holder;
    this.images = images;
    this.pageViews = new View[images.size()];
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }

  @Override
  public int getCount()
  {
    return this.pageViews.length;
  }

  @Override
  public synchronized Object instantiateItem(ViewGroup container, int position)
  {
    // The view is inflated, loaded and added to the container only the first time a position is
    // requested. If inflating or loading throws, the error is dropped and nothing is cached, so
    // the next request tries again.
    View pageView = this.pageViews[position];
    if (pageView == null) {
      try
      {
        pageView = ViewInflater.inflate(2130903752, null);
        // An empty image list still produces a page, but with no image loaded.
        if ((this.images != null) && (this.images.size() > 0)) {
          ProductDetailActivity$TopImageHolder.loadPageImage(this.holder, this.images, position, pageView);
        }
        this.pageViews[position] = pageView;
        ((ViewPager)container).addView(pageView);
      } catch (Exception e) {
      }
    }
    return pageView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
  }

  @Override
  public int getItemPosition(Object object)
  {
    // POSITION_NONE, so pages are re-instantiated on every data change
    return -2;
  }
}

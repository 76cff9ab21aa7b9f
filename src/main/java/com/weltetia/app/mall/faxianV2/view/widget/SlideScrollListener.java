package com.weltetia.app.mall.faxianV2.view.widget;

import android.support.v7.widget.RecyclerView;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Records a "Discover_ThemeSlide" click event for the slide view's context whenever scrolling of
 * the slide list settles.
 */
class SlideScrollListener extends RecyclerView.OnScrollListener
{
  final FaxianSlideView slideView;

  SlideScrollListener(FaxianSlideView slideView)
  {
    this.slideView = slideView;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int scrollState)
  {
    super.onScrollStateChanged(recyclerView, scrollState);
    // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the event fires once each time a scroll stops.
    if (scrollState == 0)
      JDMtaUtils.onClick(this.slideView.mContext, "Discover_ThemeSlide", this.slideView.mContext.getClass().getName());
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int paramInt1, int paramInt2)
  {
    super.onScrolled(recyclerView, paramInt1, paramInt2);
  }
}

/*
 * Turns a swipe beyond the last real product image into opening the SKU detail. onPageScrolled
 * flags a drag onward from the second-to-last page. onPageSelected pushes the final page back to
 * the second-to-last and moves the dots. When scrolling stops or settles, a raised flag logs an
 * event and opens the detail.
 */
package com.weltetia.app.mall.goodstuff.view.viewholder;

import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffKeys;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * @ClassName:   com.weltetia.app.mall.goodstuff.view.viewholder.PageSlideListener
 * @Description: 页面滚动监听回调
 */
class PageSlideListener implements ViewPager.OnPageChangeListener {

    private boolean nearLastPage;
    private int lastPixelOffset;
    final SingleProductSynopsisViewHolder holder;

    PageSlideListener(SingleProductSynopsisViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (holder.imagePager.getAdapter() != null) {
            //当前是最后一张且向左滑动没滑动完成
            nearLastPage = position == holder.imagePager.getAdapter().getCount() - 2
                    && positionOffset > 0.2
                    && positionOffsetPixels > lastPixelOffset;
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position >= holder.imagePager.getAdapter().getCount() - 1) {
            holder.imagePager.setCurrentItem(holder.imagePager.getAdapter().getCount() - 2);
        }
        holder.selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is idle and 2 is settling; clearing the flag first keeps one swipe to one event.
        if (nearLastPage && (state == 0 || state == 2)) {
            nearLastPage = false;
            JDMtaUtils.onClickWithPageId(holder.itemView.getContext(), "GoodStuffProduct_PicSlideToDetail", holder.itemView.getContext().getClass().getName(), GoodStuffKeys.buildProductKey(holder.productInfo), GoodStuffKeys.buildItemKey(holder.indicatorEntity), "GoodStuff_ProductDetail");
            ((SingleProductDetailActivity)(holder.itemView.getContext())).openSkuDetail();
        }
    }
}

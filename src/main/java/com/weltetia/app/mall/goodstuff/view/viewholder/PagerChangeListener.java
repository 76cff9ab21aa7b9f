/*
 * Turns a drag past the pager's second-to-last page into opening the product detail. Scroll
 * callbacks arm a flag, and page selection keeps the last page from staying selected. The next
 * idle or settling state consumes the flag, logs the event and opens the detail on the hosting
 * activity.
 */
package com.weltetia.app.mall.goodstuff.view.viewholder;

import android.support.v4.view.ViewPager;

import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffKeys;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final SingleProductSynopsisViewHolder holder;
    // 左滑跳转
    private boolean shouldOpenDetail;
    private int lastOffset;

    PagerChangeListener(SingleProductSynopsisViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (holder.pager.getAdapter() == null) {
            return;
        }

        // Armed only on page count-2, more than 20% of the way toward the last page, with
        // positionOffsetPixels above lastOffset; with 5 pages, position 3 at offset 0.3 arms it
        // and offset 0.1 clears it.
        if (position != holder.pager.getAdapter().getCount() - 2 || positionOffset <= 0.2 || positionOffsetPixels <= lastOffset) {
            shouldOpenDetail = false;
        } else {
            shouldOpenDetail = true;
        }
    }

    @Override
    public final void onPageSelected(int position) {

        // Selecting the last page snaps back to count-2.
        if (position >= holder.pager.getAdapter().getCount() - 1) {
            holder.pager.setCurrentItem(holder.pager.getAdapter().getCount() - 2);
        }

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if ((state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) && shouldOpenDetail) {
            shouldOpenDetail = false;
            JDMtaUtils.onClickWithPageId(holder.itemView.getContext(), "GoodStuffProduct_PicSlideToDetail", holder.itemView.getContext().getClass().getName(), GoodStuffKeys.buildProductKey(holder.model), "__", "GoodStuff_ProductDetail");
            ((SingleProductDetailActivity) holder.itemView.getContext()).openProductDetail();
        }
    }
}

/*
 * Supplies a carousel pager adapter with its page count, image URLs and click handling, all read
 * from the owning BabelCarouselFigureView's list, so that list is the only data the pager sees.
 */
package com.weltetia.common.babel.view.view;

import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CarouselAdapterListener implements CarouseFigureImagePagerAdapter.DataSource2 {
    final BabelCarouselFigureView carousel;

    CarouselAdapterListener(BabelCarouselFigureView carousel) {
        this.carousel = carousel;
    }

    @Override
    public int getCount() {
        return carousel.list.size();
    }

    @Override
    public String getImageUrl(int position) {
        // An index at or past the end returns an empty URL instead of throwing; for example,
        // position 3 with a three-item list returns "".
        if (position >= carousel.list.size()) {
            return "";
        }
        return carousel.list.get(position).pictureUrl;
    }

    @Override
    public void onClick(int position) {
        if (position >= carousel.list.size()) {
            return;
        }
        // Items without a jump ignore the tap: there is no navigation and no logging, since
        // logging reads jump.getSrv().
        if (carousel.list.get(position).jump != null) {
            JumpUtil.execJump(carousel.getContext(), carousel.list.get(position).jump, 6);
            JDMtaUtils.onClick(carousel.getContext(), "Babel_Carousel", carousel.activityId, carousel.list.get(position).jump.getSrv(), carousel.pageId);
        }
    }

    @Override
    public JDDisplayImageOptions getDisplayOptions() {
        return null;
    }
}

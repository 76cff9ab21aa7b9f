/*
 * Feeds the carousel pager from the figure view's list: the count, each picture URL and the click
 * action all read that list at call time, so changes to it show up on the next call.
 */
package com.weltetia.common.babel.view.view.floor;

import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class CarouselAdapterListener implements CarouseFigureImagePagerAdapter.CarouseFigureImageAdapterListener {
    final BabelCarouselFigureView figureView;

    CarouselAdapterListener(BabelCarouselFigureView figureView) {
        this.figureView = figureView;
    }

    @Override
    public int getCount() {
        return figureView.list.size();
    }

    @Override
    public String getImageUrl(int position) {
        // Positions at or past the list size give an empty URL instead of throwing.
        return position < figureView.list.size() ? figureView.list.get(position).pictureUrl : "";
    }

    @Override
    public void onClick(int position) {
        // Items without a jump are not clickable: no jump and no report.
        if (position < figureView.list.size() && null != figureView.list.get(position).jump) {
            JumpUtil.execJump(figureView.getContext(), figureView.list.get(position).jump, 6);
            JDMtaUtils.onClick(figureView.getContext(), "Babel_Carousel", figureView.activityId, figureView.list.get(position).jump.getSrv(), figureView.pageId);
        }
    }

    @Override
    public JDDisplayImageOptions getJDDisplayImageOptions() {
        return null;
    }
}

/*
 * Handler that steps the carousel pager forward once per message. It acts only when the Long in
 * obj matches the view's current token and the adapter has at least two pages. In carousel mode,
 * item 0 and item realCount+1 are redirected; otherwise pages advance modulo the adapter count.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.os.Handler;
import android.os.Message;

class CarouselFigureHandler extends Handler {
    final CarouselFigureView carouselView;

    CarouselFigureHandler(CarouselFigureView carouselView) {
        this.carouselView = carouselView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any of these conditions means there is nothing to cycle through, so the message is
        // dropped.
        if (carouselView.isPause || carouselView.pager == null || carouselView.pager.getChildCount() <= 1 || carouselView.pager.getAdapter() == null || carouselView.pager.getAdapter().getCount() < 2) {
            return;
        }
        long tokenIda;
        try {
            tokenIda = (Long) msg.obj;
        } catch (Exception e) {
            return;
        }
        if (carouselView.token - tokenIda == 0) {
            int position = msg.what;
            if (carouselView.isCarousel) {
                if (position == 0 && carouselView.pager.getCurrentItem() != 0) {
                    carouselView.pager.setCurrentItem(carouselView.pager.getRealCount() + 1);
                } else if (position == carouselView.pager.getRealCount() + 1) {
                    carouselView.pager.setCurrentItem(2);
                } else {
                    carouselView.pager.setCurrentItem(++position);
                }

            } else {
                // Non-carousel wrap: with 3 pages, what 2 becomes 3, and 3 % 3 = 0, which returns
                // to the first page.
                carouselView.pager.setCurrentItem(++position % carouselView.pager.getAdapter().getCount());
            }
        }


    }
}

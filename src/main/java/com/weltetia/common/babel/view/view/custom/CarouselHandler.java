package com.weltetia.common.babel.view.view.custom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Auto-play of a custom floor's carousels, every 3 seconds while attached. The vertical picture
 * carousel scrolls up to the next picture: its pictures stand twice, so after the last one the list
 * shows the first's copy, then jumps back to the top without a visible change. The picture pager
 * turns to its next page.
 */
class CarouselHandler extends Handler {
    private static final int INTERVAL = 3000;
    final CustomVerticalCarousel view;
    final CustomPhotoCarousel photoCarousel;
    final CustomPhotoView2 photoView2;

    CarouselHandler(CustomVerticalCarousel view, Looper looper) {
        super(looper);
        this.view = view;
        this.photoCarousel = null;
        this.photoView2 = null;
    }

    CarouselHandler(CustomPhotoCarousel photoCarousel, Looper looper) {
        super(looper);
        this.view = null;
        this.photoCarousel = photoCarousel;
        this.photoView2 = null;
    }

    CarouselHandler(CustomPhotoView2 photoView2, Looper looper) {
        super(looper);
        this.view = null;
        this.photoCarousel = null;
        this.photoView2 = photoView2;
    }

    @Override
    public void handleMessage(Message msg) {
        if (photoCarousel != null) {
            if (photoCarousel.mList.size() > 1 && photoCarousel.mViewPager != null) {
                photoCarousel.mViewPager.setCurrentItem(photoCarousel.mViewPager.getCurrentItem() + 1);
            }
            if (photoCarousel.isViewAttach && !photoCarousel.isStopAnimation) {
                removeMessages(0);
                sendEmptyMessageDelayed(0, INTERVAL);
            }
            return;
        }
        if (photoView2 != null) {
            if (photoView2.mList.size() > 1 && photoView2.mViewPager != null) {
                photoView2.mViewPager.setCurrentItem(photoView2.mViewPager.getCurrentItem() + 1);
            }
            if (photoView2.isViewAttach && !photoView2.noRolling) {
                removeMessages(0);
                sendEmptyMessageDelayed(0, INTERVAL);
            }
            return;
        }
        if (view.itemCount > 1 && view.getChildCount() > view.itemCount) {
            view.currentItem++;
            if (view.currentItem > view.itemCount) {
                view.scrollTo(0, 0);
                view.currentItem = 1;
            }
            view.scrollTo(0, view.getChildAt(view.currentItem).getTop());
        }
        if (view.isViewAttach) {
            removeMessages(0);
            sendEmptyMessageDelayed(0, INTERVAL);
        }
    }
}

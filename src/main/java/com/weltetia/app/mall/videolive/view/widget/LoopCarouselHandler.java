/*
 * Advances a LoopGalleryCarouselFigureView's pager by one page for each message it receives;
 * msg.what carries the current position and msg.obj a Long token, and messages whose token no
 * longer matches the carousel's token are dropped.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.os.Handler;
import android.os.Message;

class LoopCarouselHandler extends Handler {
	
	final LoopGalleryCarouselFigureView carousel;
	
	LoopCarouselHandler(LoopGalleryCarouselFigureView carousel) {
		this.carousel = carousel;
	}
	
    @Override
    public void handleMessage(Message msg) {
    	// 如果 暂停或条目不足, return
    	if (carousel.isPause 
    			|| null == carousel.viewPager
    			|| carousel.viewPager.getChildCount() <= 1
    			|| carousel.viewPager.getAdapter() == null 
    			|| carousel.viewPager.getAdapter().getCount() < 2) {
    		return;
    	}
    	long mToken = 0;
    	try{
    		mToken= (Long)msg.obj;
    	}catch (Exception e){
    		return;
    	}
    	if (carousel.token != mToken) return;// token不匹配

    	int position = msg.what;
    	
    	// 轮播实现
		if (carousel.isCarousel) { // 需要轮播
			// When looping, page indices are offset: position 0 away from item 0 jumps to
			// realCount + 2, and reaching realCount + 2 jumps to 3; for example, with 5 real
			// pages, position 7 goes to 3.
			if (0 == position && carousel.viewPager.getCurrentItem() != 0) {
				position = carousel.viewPager.getRealCount() + 2;
				carousel.viewPager.setCurrentItem(position);
			} else if (position == carousel.viewPager.getRealCount() + 2) {
				position = 3;
				carousel.viewPager.setCurrentItem(position);
			} else {
				carousel.viewPager.setCurrentItem(position + 1);
			}
		} else { // 不需要轮播
			// Without looping the index wraps by modulo, so position 4 of 5 pages goes to 0.
			carousel.viewPager.setCurrentItem((position + 1)
					% carousel.viewPager.getAdapter().getCount());
		}
    }
}

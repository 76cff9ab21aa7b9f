/*
 * Sets the member-center title drawable as the background of the image view held by the owning
 * TitleImageLoadingListener.
 */
package com.weltetia.common.sample.jshopmember.callback;

import com.weltetia.app.mall.R;

class TitleBackgroundRunnable implements Runnable {
    final TitleImageLoadingListener owner;

    TitleBackgroundRunnable(TitleImageLoadingListener titleimageloadinglistener) {
        owner = titleimageloadinglistener;
    }

    @Override
    public void run() {
        owner.imageView.setBackgroundResource(R.drawable.jshop_title_text_member_center);
    }
}

/*
 * Page listener for the splash guide pager. It keeps the dot indicator and currentIndex in step
 * with the selected page and logs each selection. It ends the splash when the user keeps swiping
 * on the last image.
 */
package com.weltetia.app.mall;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * SplashFragment.mViewPager 的OnPageChangeListener
 */
class SplashPageChangeListener implements ViewPager.OnPageChangeListener {
    final SplashFragment splashFragment;

    SplashPageChangeListener(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        /*
         * 已停在最后一张并继续在最后一张上滑动时，结束闪屏
         */
        if (splashFragment.isLastPage && position == splashFragment.splashData.images.size() - 1) {
            // isLastPage is set only once scrolling settles on the last page, so a drag that just
            // arrives there does not end the splash; a further drag on it does.
            splashFragment.finishSplash();
        }
    }

    @Override
    public void onPageSelected(int position) {//当前位置变化时的操作
        ((ImageView) splashFragment.pointLayout.getChildAt(splashFragment.currentIndex)).setImageResource(R.drawable.icon_gallery_point_grey);
        // The old dot is greyed using the previous currentIndex before it is replaced, then the
        // new index's dot is whitened.
        splashFragment.currentIndex = position;
        ((ImageView) splashFragment.pointLayout.getChildAt(splashFragment.currentIndex)).setImageResource(R.drawable.icon_gallery_point_white);

        // Example: selecting position 2 gives the parameter 1_3_ followed by getEventParam(2).
        StringBuffer sb = new StringBuffer().append("1_").append(splashFragment.currentIndex + 1)
                .append("_").append(splashFragment.getEventParam(position));
        JDMtaUtils.onClickWithPageId(splashFragment.thisActivity, "StartPhoto_Popup", getClass().getName(), sb.toString(), "StartPhoto_Main");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // Example: with 4 images, settling on item 3 sets isLastPage true; settling anywhere
            // else sets it false.
            case ViewPager.SCROLL_STATE_IDLE:
                //当拖动到最后一张图片时可以进行跳转
                splashFragment.isLastPage = (splashFragment.mViewPager.getCurrentItem() == (splashFragment.splashData.images.size() - 1));
                break;
        }
    }
}

/*
 * A Scroller put into a ViewPager by reflection so that three-image carousel page turns use a
 * duration chosen here. attach replaces the pager's private mScroller field; if reflection fails,
 * the error is logged only when debug logging is on and the default scroller remains. The duration
 * field is 0 until setDuration is called.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.weltetia.corelib.utils.Log;

import java.lang.reflect.Field;

/**
 * 楼层轮播翻页的滚动器：自动切换时用设定的时长翻页；轮播暂停（手指在拖动）时用调用方给的时长
 */
class Carousel3AutoScroller extends Scroller {
    final NewCarouselFigureView3 carouselView;
    private int duration;

    Carousel3AutoScroller(NewCarouselFigureView3 carouselView, Context context) {
        super(context, new DecelerateInterpolator());
        this.carouselView = carouselView;
    }

    final void setDuration(int duration) {
        this.duration = duration;
    }

    /** 换下 ViewPager 自己的滚动器 */
    final void attach(ViewPager pager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, this);
        } catch (Exception e) {
            if (Log.D) {
                Log.d("Carousel3AutoScroller", "keeps the pager's own scroller: " + e);
            }
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // While the view is paused, for example during a user drag, the pager's own duration is
        // kept. Otherwise the stored value wins: after setDuration(600), an automatic turn takes
        // 600 ms.
        super.startScroll(startX, startY, dx, dy, carouselView.paused ? duration : this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // This delegates to the five-argument form above, so the paused check applies here too.
        startScroll(startX, startY, dx, dy, this.duration);
    }
}

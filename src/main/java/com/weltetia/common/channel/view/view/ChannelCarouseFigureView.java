/*
 * Carousel that subscribes to the default EventBus while attached and pauses or resumes its
 * rotation on channel events. Scroll and pause events pause it. Scroll-stop and resume events
 * restart it only when the event is a ChannelInnerScrollEvent and the carousel, or a chosen anchor
 * view, overlaps the visible range.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.channel.common.event.ChannelInnerScrollEvent;

import de.greenrobot.event.EventBus;

/**
 * 根据频道的滚动及生命周期事件暂停或恢复轮播
 */
public class ChannelCarouseFigureView extends CarouselFigureView {
    /**
     * The anchor view is used for the range check only when autoResume is false and anchorView is
     * not null; otherwise the carousel's own top and height are used.
     */
    private boolean autoResume = true;
    private View anchorView;

    public ChannelCarouseFigureView(Context context) {
        super(context);
    }

    public ChannelCarouseFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否在视窗内
     *
     * @param scrollY       滚动位置
     * @param visibleHeight 可见高度
     * @param top           目标顶部
     * @param height        目标高度
     * @return
     */
    public boolean isInViewport(int scrollY, int visibleHeight, int top, int height) {
        // 只要出现，就可以滚动了
        return !(scrollY > height + top || scrollY < top - visibleHeight);
    }

    /**
     * 设置autoresume的anchorView，主要用于悬浮楼层的范围判断问题
     *
     * @param autoResume
     * @param anchorView
     */
    public void setScrollTarget(boolean autoResume, View anchorView) {
        this.autoResume = autoResume;
        this.anchorView = anchorView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // attach can happen again after a detach, and EventBus refuses to register the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unregistering on detach stops a removed carousel from reacting to events.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(BaseEvent event) {
        // The event goes through when it names no target, when the inherited id is empty, or when
        // it matches that id.
        if (event.getMessage() == null // 不设定，所有的都走同一个通道
                || TextUtils.isEmpty(id) // 未设定ID，也是所有都走同一个通道
                || id.equals(event.getMessage())) {
            switch (event.getType()) {
                case "channel_module_on_scroll":
                case "channel_module_onpause":
                    onPause();
                    break;
                case "channel_module_scroll_stop":
                case "channel_module_onresume":
                    // Events of these types that are not ChannelInnerScrollEvent do nothing,
                    // because the range check needs scroll data.
                    if (event instanceof ChannelInnerScrollEvent) {
                        // 如果不设置autoresume为false，以及anchorView，所有的都走原逻辑
                        if (!autoResume && anchorView != null) {
                            // Example: scrollY 500, visible height 800, top 1000 and height 300.
                            // 500 is not above 1300 and not below 200, so the carousel resumes.
                            if(isInViewport(((ChannelInnerScrollEvent) event).getScrollY(), ((ChannelInnerScrollEvent) event).getVisibleHeight(), anchorView.getTop(), anchorView.getHeight())) {
                                onResume();
                            }
                        } else {
                            if(isInViewport(((ChannelInnerScrollEvent) event).getScrollY(), ((ChannelInnerScrollEvent) event).getVisibleHeight(), getTop(), getHeight())) {
                                onResume();
                            }
                        }
                    }
                    break;
            }
        }
    }
}

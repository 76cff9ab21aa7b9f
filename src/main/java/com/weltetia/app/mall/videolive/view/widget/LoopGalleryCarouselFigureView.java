/*
 * A frame layout holding a CustomizedCarouselFigureViewPager above a bottom row of dot indicators.
 * setupGallery must run first: it stores the activity and flags, creates the pager and dot row
 * once, and sets up carousel handling on the pager. The adapter arrives later through
 * setAdapterAsync, which posts LoopCarouselInitTask to the activity. Each page selection moves the
 * lit dot and, when auto-play is on, queues a delayed message on LoopCarouselHandler, tagged with
 * a timestamp also kept in token. Pending messages are dropped when the view is detached.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.view.adapter.FaxianLiveLoopGalleryPagerAdapter;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 无限轮播器
 */
public class LoopGalleryCarouselFigureView extends FrameLayout implements ViewPager.OnPageChangeListener {

    private boolean isAutoPlay;

    boolean isCarousel;

    boolean isPause;

    /**
     * Null until setupGallery; setAdapterAsync posts through it and createCursor builds the dot
     * views with it.
     */
    BaseActivity activity;

    protected CustomizedCarouselFigureViewPager viewPager;

    /** 底部标识 **/
    private LinearLayout cursorContent;

    /**
     * Index of the lit dot, so the next selection can turn it off before lighting the new one.
     */
    private int oldCursorPosition;

    /** 标识尺寸 **/
    private int cursorWidth = DPIUtil.dip2px(13), cursorHeight = DPIUtil.dip2px(13), cursorSpace = DPIUtil.dip2px(7);

    /** 不同标识 */
    private int lightResource = com.weltetia.app.mall.R.drawable.icon_gallery_point_white;
    private int normalResource = com.weltetia.app.mall.R.drawable.icon_gallery_point_grey;

    /** 是否由用户定义了光标 **/
    private boolean isFromUserCursor = false;

    public LoopGalleryCarouselFigureView(Context context) {
        super(context);
    }

    public LoopGalleryCarouselFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初使化轮播器
     *
     * @param activity                        Activity
     * @param container                       事件截获层（用于截获上游组件点击事件）
     * @param viewPagerWidth                  ViewPager宽度
     * @param viewPagerHeight                 ViewPager高度
     * @param isCarousel                      是否使用循环轮播
     * @param isAutoPlay                      是否自动播放图片，默认为间隔4S自动播放
     * @param viewPagerBottomMargin           ViewPager底边距
     * @param cursorClickableAreaBottomMargin 标识底边距
     * @param viewPagerOffscreenPage          ViewPager可达的屏幕边缘限制
     */
    public void setupGallery(BaseActivity activity, ViewGroup container, int viewPagerWidth, int viewPagerHeight, boolean isCarousel, boolean isAutoPlay, int viewPagerBottomMargin, int cursorClickableAreaBottomMargin, int viewPagerOffscreenPage) {
        this.activity = activity;
        this.isCarousel = isCarousel;
        this.isAutoPlay = isAutoPlay;
        // Created only on the first call; later calls update the flags and carousel setup but keep
        // the first size, margins and offscreen limit.
        if (viewPager == null) {
            /** 图片内容 */
            viewPager = new CustomizedCarouselFigureViewPager(activity);
            viewPager.setOffscreenPageLimit(viewPagerOffscreenPage);
            // In direct mode the pager sends touches straight to its own onTouchEvent, so the
            // container passed in is never told to stop intercepting.
            viewPager.setDirectTouchMode(true);
            viewPager.setClipChildren(false);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewPagerWidth, viewPagerHeight);
            // A non-positive margin becomes 0 here, while the dot row below falls back to 6dp
            // instead.
            params.setMargins(0, 0, 0, viewPagerBottomMargin <= 0 ? 0 : viewPagerBottomMargin);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            viewPager.setLayoutParams(params);
            // The pager's setter only stores this listener as userPageListener.
            viewPager.setOnPageChangeListener(this);
            addView(viewPager);
        }

        // The dot row is not added here; createCursor adds it the first time it builds two or more
        // dots.
        if (cursorContent == null) {
            cursorContent = new LinearLayout(getContext());
            FrameLayout.LayoutParams cursorParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            cursorParams.setMargins(0, 0, 0, cursorClickableAreaBottomMargin <= 0 ? DPIUtil.dip2px(6) : cursorClickableAreaBottomMargin);
            cursorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            cursorContent.setPadding(0, 0, 0, 0);
            cursorContent.setOrientation(LinearLayout.HORIZONTAL);
            cursorContent.setLayoutParams(cursorParams);
        }

        //是否开启轮播功能
        viewPager.setupCarousel(container, isCarousel);
    }

    public void setAdapterAsync(FaxianLiveLoopGalleryPagerAdapter.DataSource2 adapter) {
        // Does nothing before setupGallery or with a null adapter.
        if (activity != null && viewPager != null && adapter != null) {
            activity.post(new LoopCarouselInitTask(this, adapter));
        }
    }

    public void setPageTransformer(ViewPager.PageTransformer transformer) {
        if (transformer != null) {
            // The true argument makes ViewPager draw pages in reverse order; a null transformer is
            // ignored.
            viewPager.setPageTransformer(true, transformer);
        }
    }

    /**
     * 修改标识位置和UI
     */
    public void setCursor(int width, int height, int space, int lightResource, int normalResource) {
        // Non-positive values keep the current setting, so 0 leaves a value unchanged. The new
        // values affect only dots built by a later createCursor call.
        if (width > 0) {
            cursorWidth = width;
        }
        if (height > 0) {
            cursorHeight = height;
        }
        if (space > 0) {
            cursorSpace = space;
        }
        // Any custom drawable turns off the CENTER scale type for the dots.
        if (lightResource > 0) {
            isFromUserCursor = true;
            this.lightResource = lightResource;
        }
        if (normalResource > 0) {
            isFromUserCursor = true;
            this.normalResource = normalResource;
        }
    }

    public void createCursor(int count) {
        if (Log.D) {
            Log.d("LoopGalleryCarouselFigureView", " -->> createCursor size = " + count);
        }
        // 0 hides the whole gallery, 1 shows the pager with no dots, and 2 or more rebuild the dot
        // row from scratch.
        if (count < 1) {// 如果没有标识图片
            setVisibility(View.GONE);
        } else {
            if (getVisibility() == View.GONE) {
                setVisibility(View.VISIBLE);
            }
            if (count < 2) {
                cursorContent.setVisibility(View.GONE);
            } else {
                if (cursorContent.getVisibility() == View.GONE) {
                    cursorContent.setVisibility(View.VISIBLE);
                }
                cursorContent.removeAllViews();

                // One LayoutParams object is shared by every dot, so each dot, including the last,
                // gets a cursorSpace right margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cursorWidth, cursorHeight);
                params.gravity = Gravity.CENTER;
                params.setMargins(0, 0, cursorSpace, 0);
                for (int i = 0; i < count && count > 1; i++) {
                    ImageView imageView = new SimpleDraweeView(activity);
                    imageView.setLayoutParams(params);
                    if (!isFromUserCursor) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER);
                    }
                    imageView.setImageResource(normalResource);
                    cursorContent.addView(imageView);
                }
                // Lights the dot for the pager's current item in real numbering. For example, in
                // carousel mode with current item 2, dot 0 lights.
                int currentPosition = viewPager.toRealPosition(viewPager.getCurrentItem());
                openLight(currentPosition);
                if (cursorContent.getParent() == null) {
                    addView(cursorContent);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        closeLight(oldCursorPosition);
        openLight(position);
        // Each selection queues another message 4000 ms ahead; earlier messages stay queued, and
        // only the newest carries the value now in token.
        autoChangeViewPagerPosition(4000);
    }

    private Handler handler = new LoopCarouselHandler(this);

    /**
     * Synchronized on this view. The message carries the current adapter position in what and the
     * new token in obj; nothing is queued without a pager or with auto-play off.
     */
    final synchronized void autoChangeViewPagerPosition(int time) {
        if (viewPager != null) {
            if (isAutoPlay) {
                token = System.currentTimeMillis();

                Message msg = Message.obtain();
                msg.what = viewPager.getCurrentItem();
                msg.obj = token;
                handler.sendMessageDelayed(msg, time);
            }
        }
    }


    /**
     * -1 until the first auto-play message is scheduled.
     */
    long token = -1L;

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    private void closeLight(int position) {
        if (cursorContent != null) {
            // getChildAt returns null for an index outside the dot row, so such a position changes
            // nothing.
            ImageView view = (ImageView) cursorContent.getChildAt(position);
            if (view != null) {
                view.setImageResource(normalResource);
            }
        }
    }

    private void openLight(int position) {
        if (cursorContent != null) {
            ImageView view = (ImageView) cursorContent.getChildAt(position);
            if (view != null) {
                view.setImageResource(lightResource);
            }
        }
        // Recorded even when no dot exists at that index.
        oldCursorPosition = position;// 保存当前位置
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending message and callback; auto-play resumes only after a
        // later page selection queues a new message.
        handler.removeCallbacksAndMessages(null);
    }
}

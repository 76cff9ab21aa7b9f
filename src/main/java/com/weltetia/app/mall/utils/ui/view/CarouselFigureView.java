/*
 * Shows a ViewPager of banner pages with a row of dot indicators along its bottom edge, and
 * advances the pages automatically through delayed handler messages. init must run first: it
 * builds the pager and the dot row once and configures carousel mode. setAdapter then builds one
 * dot per real page and schedules the first advance. onPageSelected moves the lit dot and
 * schedules the next advance. The token field is restamped by every scheduling call and by
 * onPause, so each pending message carries the stamp that was current when it was sent. onPause,
 * onResume and onDetachedFromWindow stop and restart auto-play.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.floor.xview.CarouselAdapterHost;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.lang.reflect.Field;

/**
 * 帮助vieWpager 进行轮播
 *
 * @see CarouseFigureImagePagerAdapter
 */

public class CarouselFigureView extends FrameLayout implements ViewPager.OnPageChangeListener, CarouselAdapterHost {
    /**
     * Created by the first init call only; setAdapter, createCursor and setBannerCornerRadius use
     * it without a null check, so init must run before them.
     */
    protected CarouselFigureViewPager pager;
    private LinearLayout cursorContent;
    /**
     * Index of the dot lit most recently, recorded by openLight so that the next onPageSelected
     * knows which dot closeLight must dim.
     */
    private int oldCursorPosition;
    boolean isCarousel;

    private static final String TAG = "CarouselFigureView";

    /**
     * 小圆点的大小
     */
    private int cursorWidth = DPIUtil.dip2px(13);
    /**
     * These sizes are converted from dp to pixels when the view is constructed; setCursor
     * overwrites them with the raw values it receives.
     */
    private int cursorHeight = DPIUtil.dip2px(13);
    private int cursorSpace = DPIUtil.dip2px(7);
    /**
     * 小圆点选中的图标
     */
    private int lightResource = R.drawable.icon_gallery_point_white;
    /**
     * 小圆点未选中的图标
     */
    private int normalResource = R.drawable.icon_gallery_point_grey;

    /**
     * Set by setCursor when either icon is supplied; while it is false, createCursor gives each
     * dot the CENTER scale type.
     */
    private boolean isFromUserCursor = false;

    protected String id;

    /**
     * 最近一次发送轮播消息或暂停的时间
     */
    long token = -1;

    /**
     * Delays in milliseconds: 4000 after an adapter is set or a page is selected, 2000 after
     * onResume.
     */
    private final static int VIEW_CHANGE_INTERVAL = 4000;
    private final static int VIEW_CHANGE_INTERVAL_RESUME = 2000;

    /**
     * Target of every auto-advance message; onDetachedFromWindow clears its whole queue.
     */
    private Handler handler = new CarouselFigureHandler(this);

    boolean isPause;

    private boolean isAutoPlay;

    public CarouselFigureView(Context context) {
        super(context);
    }

    public CarouselFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    BaseActivity activity;

    /**
     * @param activity
     * @param resetViewGroup 重置 ViewPager 触屏时拦截的ViewGroup，当拖动时，设置该ViewGroup不拦截触屏事件
     * @param pagerHeight    Pager View 高度
     * @param bottomMargin   圆点距底部的距离，小于等于0时使用默认值
     * @param isAutoPlay     是否自动播
     */
    public void init(BaseActivity activity, ViewGroup resetViewGroup, int pagerHeight, boolean isCarousel,
                     boolean isAutoPlay, int bottomMargin) {
        this.activity = activity;
        this.isCarousel = isCarousel;
        this.isAutoPlay = isAutoPlay;
        // The pager and the dot row are built only on the first call; later calls just update the
        // flags and run setupCarousel again.
        if (pager == null) {
            pager = new CarouselFigureViewPager(activity);// 轮播ViewPager
            FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, pagerHeight);// 设置ViewPager宽、高和Margin
            pagerParams.setMargins(0, 0, 0, 0);
            pager.setLayoutParams(pagerParams);
            // The pager overrides this setter to keep the listener in a field, not to register it
            // with ViewPager itself.
            pager.setOnPageChangeListener(this);// 设置ViewPager滑动事件
            addView(pager);
        }
        if (cursorContent == null) {
            cursorContent = new LinearLayout(getContext());
            FrameLayout.LayoutParams cursorParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);// 设置圆点Layout的宽、高、Margin
            // A bottomMargin of zero or less falls back to 6 dp.
            cursorParams.setMargins(0, 0, 0, bottomMargin <= 0 ? DPIUtil.dip2px(6) : bottomMargin);
            cursorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            cursorContent.setPadding(0, 0, 0, 0);
            cursorContent.setOrientation(LinearLayout.HORIZONTAL);
            cursorContent.setLayoutParams(cursorParams);
        }
        // Registers the pager's own touch handler and internal page listener; touch and page
        // events are not handled this way until this call has run.
        pager.setupCarousel(resetViewGroup, isCarousel);
    }

    public void init(BaseActivity activity, ViewGroup resetViewGroup, int pagerHeight) {
        init(activity, resetViewGroup, pagerHeight, true, true, 0);
    }

    public void init(BaseActivity activity, ViewGroup resetViewGroup, int pagerHeight, boolean isCarousel,
                     boolean isAutoPlay, int bottomMargin, int duration) {
        init(activity, resetViewGroup, pagerHeight, isCarousel, isAutoPlay, bottomMargin);
        // A duration of zero or less keeps the stock scroller; each positive call builds and
        // installs a new one.
        if (duration > 0) {
            ViewPagerScroller scroller = new ViewPagerScroller(activity);
            scroller.setScrollDuration(duration);
            scroller.initViewPagerScroll(pager);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        if (adapter != null) {
            // The adapter is set before the dots are built so that getRealCount counts its pages;
            // a null adapter is ignored and schedules no advance.
            pager.setAdapter(adapter);
            createCursor(pager.getRealCount());
            autoChangeViewPagerPosition(VIEW_CHANGE_INTERVAL);
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 设置 Pager padding
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setPagerPadding(int left, int top, int right, int bottom) {
        if (pager != null) {
            pager.setPadding(left, top, right, bottom);
        }
    }

    /**
     * 自定义圆点
     *
     * @param cursorWidth   宽度
     * @param cursorHeight  高度
     * @param cursorSpace   圆点之间距离
     * @param lightResource 点亮的资源
     * @param normalResource 普通的资源
     */
    public void setCursor(int cursorWidth, int cursorHeight, int cursorSpace, int lightResource, int normalResource) {
        // A value of zero or less keeps the current setting. Sizes and spacing only affect dots
        // built by a later createCursor; new icons also apply the next time a dot is lit or
        // dimmed.
        if (cursorWidth > 0) {
            this.cursorWidth = cursorWidth;
        }
        if (cursorHeight > 0) {
            this.cursorHeight = cursorHeight;
        }

        if (cursorSpace > 0) {
            this.cursorSpace = cursorSpace;
        }
        if (lightResource > 0) {
            isFromUserCursor = true;
            this.lightResource = lightResource;
        }

        if (normalResource > 0) {
            isFromUserCursor = true;
            this.normalResource = normalResource;
        }

    }

    /**
     * 创建下面的圆点
     *
     * @param cursorSize 创建多少个圆点
     */
    public void createCursor(int cursorSize) {
        if (Log.D) {
            Log.d(TAG, " -->> createCursor size = " + cursorSize);
        }
        // No pages hides the whole view. One page hides only the dot row. Two or more pages
        // rebuild every dot from scratch.
        if (cursorSize < 1) {
            setVisibility(View.GONE);
        } else {
            if (getVisibility() == View.GONE) {
                setVisibility(View.VISIBLE);
            }
            if (cursorSize < 2) {
                cursorContent.setVisibility(View.GONE);
            } else {
                if (cursorContent.getVisibility() == View.GONE) {
                    cursorContent.setVisibility(View.VISIBLE);
                }
                cursorContent.removeAllViews();
                // All dots share one LayoutParams object, and every dot, the last included, gets
                // cursorSpace as its right margin.
                LinearLayout.LayoutParams cursorParams_sub = new LinearLayout.LayoutParams(cursorWidth, cursorHeight);
                cursorParams_sub.gravity = Gravity.CENTER;
                cursorParams_sub.setMargins(0, 0, cursorSpace, 0);
                for (int i = 0; i < cursorSize && cursorSize > 1; i++) {
                    SimpleDraweeView cursor = new SimpleDraweeView(activity);
                    cursor.setLayoutParams(cursorParams_sub);
                    if (!isFromUserCursor) {
                        cursor.setScaleType(ImageView.ScaleType.CENTER);
                    }
                    cursor.setImageResource(normalResource);
                    cursorContent.addView(cursor);
                }
                // In carousel mode with 3 real pages, the adapter holds 5 items and the pager
                // starts on item 1; getRealPosition(1) = 0, so the first dot is lit.
                openLight(pager.getRealPosition((pager.getCurrentItem())));
                // The row is added only once, after the pager, so the FrameLayout draws it on top
                // of the pages.
                if (cursorContent.getParent() == null) {
                    addView(cursorContent);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0,float arg1,int arg2){}

    /**
     * ViewPager选中的监听事件
     *
     * @param arg0
     */
    @Override
    public void onPageSelected(int arg0) {
        // The dimmed index is the one openLight stored last time; openLight then records arg0.
        // Every selection also queues another delayed message without removing earlier ones.
        closeLight(oldCursorPosition);
        openLight(arg0);
        autoChangeViewPagerPosition(VIEW_CHANGE_INTERVAL);
    }

    final synchronized void autoChangeViewPagerPosition(int interval) {
        if (pager != null && isAutoPlay) {
            // Restamping here means a message sent earlier carries an older token than the field
            // now holds.
            token = System.currentTimeMillis();
            Message msg = Message.obtain();
            // The message carries the current adapter position and the new token; nothing is sent
            // while auto-play is off or before init.
            msg.what = pager.getCurrentItem();
            msg.obj = token;
            handler.sendMessageDelayed(msg, interval);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * 关闭指定下标下圆点的状态
     *
     * @param index
     */
    private void closeLight(int index) {
        if (cursorContent != null) {
            // getChildAt returns null for an index outside the row, so out-of-range indices leave
            // the dots unchanged.
            ImageView oldCursor = (ImageView) cursorContent.getChildAt(index);
            if (oldCursor != null) {
                oldCursor.setImageResource(normalResource);
            }
        }
    }

    /**
     * 打开指定下标下圆点的状态
     *
     * @param index
     */
    private void openLight(int index) {
        if (cursorContent != null) {
            ImageView currentCursor = (ImageView) cursorContent.getChildAt(index);
            if (currentCursor != null) {
                currentCursor.setImageResource(lightResource);
            }
        }
        // The index is stored even when no dot exists at that position.
        oldCursorPosition = index;
    }

    /**
     * 在OnPasue中调用，停止轮播功能
     */
    public void onPause() {
        // No message is sent here; the token is only restamped, so messages already queued carry
        // an older stamp.
        token = System.currentTimeMillis();
        isPause = true;
    }

    /**
     * 在onResume 调用，开启轮播
     */
    public void onResume() {
        isPause = false;
        // Restarts with the shorter 2000 ms delay, and only when auto-play was enabled in init.
        autoChangeViewPagerPosition(VIEW_CHANGE_INTERVAL_RESUME);
    }

    /**
     * Same as setCarouseFigureImageAdapterListener, for a plain DataSource2.
     */
    public void setDataSource(CarouseFigureImagePagerAdapter.DataSource2 dataSource) {
        // This does nothing until init has set the activity and the pager; the setup task is then
        // queued through the activity rather than run at once.
        if (activity != null && pager != null && dataSource != null) {
            activity.post(new CarouselAdapterSetupTask(this, dataSource));
        }
    }

    public void toFirstItem() {
        // Queued on this view's message queue, so it runs after pending layout work.
        post(new CarouselStartTask(this));
    }


    @Override
    public void setCarouseFigureImageAdapterListener(CarouseFigureImagePagerAdapter.CarouseFigureImageAdapterListener listener) {
        if (activity != null && pager != null && listener != null) {
            activity.post(new CarouselAdapterSetupTask(this, listener));
        }

    }


    /**
     * Forces every page scroll to last mScrollDuration milliseconds (2000 by default), whatever
     * duration the caller asks for.
     */
    public class ViewPagerScroller extends Scroller {
        private int mScrollDuration = 2000;

        public ViewPagerScroller(Context context) {
            super(context);
        }

        public void setScrollDuration(int duration) {
            mScrollDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration ViewPager passes in is discarded and replaced by the fixed one.
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }


        public void initViewPagerScroll(ViewPager viewPager) {
            try {
                // Replaces ViewPager's private scroller through reflection. If the field cannot be
                // found or set, the stack trace is printed and the pager keeps its default
                // scroller.
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                mScroller.set(viewPager, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending advance message. Auto-play resumes only when onResume, setAdapter or
        // a page selection schedules a new one.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Rounds the corners of the pages (the pager is clipped to a rounded outline).
     */
    public void setBannerCornerRadius(int radius) {
        // Uses the outline API, which exists only on API 21 and later; the pager must already
        // exist.
        pager.setOutlineProvider(new RoundOutlineProvider(radius));
        pager.setClipToOutline(true);
    }

    static class RoundOutlineProvider extends android.view.ViewOutlineProvider {
        final int radius;

        RoundOutlineProvider(int radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(android.view.View view, android.graphics.Outline outline) {
            // The outline covers the view's current full size and is recomputed each time the
            // framework asks for it.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
    }
}

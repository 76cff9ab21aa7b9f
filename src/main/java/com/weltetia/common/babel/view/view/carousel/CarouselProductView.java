/*
 * Base carousel floor: a vertical LinearLayout that init fills with an optional top spacer, a
 * CarouselProductViewPager, an optional cursor and an optional bottom spacer. Subclasses set the
 * spacer flags, call init from initView and call setAdapter from update. setAdapter starts
 * auto-advance by posting a delayed message to AutoChangeHandler, stamped with a timestamp token.
 * EventBus pause and resume events that match this floor's id overwrite the token or post a new
 * message. Detaching drops pending messages and unregisters.
 */
package com.weltetia.common.babel.view.view.carousel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.view.view.carousel.cursor.CarouselCursor;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

/**
 * 商品走马灯底层类
 */
public class CarouselProductView extends LinearLayout {
    /**
     * Delays in ms before auto-advance: 4000 after setAdapter finds several pages, 2000 after a
     * resume event.
     */
    private static final int VIEW_CHANGE_INTERVAL = 4000;
    private static final int VIEW_CHANGE_INTERVAL_RESUME = 2000;
    private static final String TAG = "CarouselProductView";
    private LinearLayout cursorView;
    protected boolean enableTopPadding = false;
    protected boolean enableBottomPadding = false;
    protected CarouselProductViewPager pager;
    private View topPaddingView;
    private View bottomPaddingView;
    /**
     * The same object is also held as cursorView; init casts it to LinearLayout, so any cursor
     * passed in must be a LinearLayout.
     */
    CarouselCursor iCarouselCursor;
    /**
     * Timestamp of the latest auto-advance request or pause. Each posted message carries the value
     * the token had at posting time in obj, and later calls overwrite it.
     */
    long token = -1;

    private Handler handler = new AutoChangeHandler(this);
    /**
     * Floor id, set by the subclasses' update; events are ignored while it is null or empty.
     */
    protected String id;
    boolean isPause;

    public CarouselProductView(Context context) {
        this(context, null);
    }

    public CarouselProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public void init(Context context, ViewGroup parent, int pagerViewHeight, int cursorViewHeight, CarouselCursor carouselCursor) {
        // The null checks on the spacers and the pager keep a repeated init from adding them
        // twice.
        if (enableTopPadding && topPaddingView == null) {
            topPaddingView = new View(context);
            topPaddingView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(10.0f)));
            this.addView(topPaddingView);
        }
        if (pager == null){
            pager = new CarouselProductViewPager(context);
            FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    pagerViewHeight);
            pagerParams.setMargins(0,0,0,0);
            pager.setLayoutParams(pagerParams);
            pager.setOnPageChangeListener(new PageChangeListener(this));
            this.addView(pager);
        }

        if (carouselCursor!= null){
            this.iCarouselCursor = carouselCursor;
            cursorView = (LinearLayout) iCarouselCursor;
            cursorView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    cursorViewHeight));
            cursorView.setGravity(Gravity.CENTER);
            this.addView(cursorView);
        }
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                ,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // bindParent installs the pager's internal listeners; with a null parent, touches never
        // ask an ancestor to stop intercepting.
        pager.bindParent(parent);
        if (enableBottomPadding && bottomPaddingView == null) {
            bottomPaddingView = new View(context);
            bottomPaddingView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.scaleSize(18.0f)));
            this.addView(bottomPaddingView);
        }
    }

    /**
     * Reapplies the heights after a configuration change, including the spacers' fixed heights;
     * views not yet created are skipped.
     */
    public void resetSizeForConfigChange(int pagerViewHeight, int cursorViewHeight) {
        if (topPaddingView !=null && topPaddingView.getLayoutParams()!= null) {
            topPaddingView.getLayoutParams().height = DensityUtils.dip2px(10.0f);
        }
        if (pager!=null && pager.getLayoutParams() != null){
            pager.getLayoutParams().height = pagerViewHeight;
        }
        if (cursorView != null && cursorView.getLayoutParams()!= null) {
            cursorView.getLayoutParams().height = cursorViewHeight;
        }
        if (bottomPaddingView != null && bottomPaddingView.getLayoutParams() != null) {
            bottomPaddingView.getLayoutParams().height = DensityUtils.scaleSize(18.0f);
        }
    }

    /**
     * With isDraw true, each existing part's background is cleared; otherwise each part is painted
     * with color. Parts not yet created are skipped.
     */
    public void setBackgroundColor(int color, boolean isDraw) {
        if (topPaddingView!=null) {
            if (isDraw) {
                topPaddingView.setBackgroundDrawable(null);
            } else {
                topPaddingView.setBackgroundColor(color);
            }
        }
        if (bottomPaddingView != null) {
            if (isDraw) {
                bottomPaddingView.setBackgroundDrawable(null);
            } else {
                bottomPaddingView.setBackgroundColor(color);
            }
        }
        if (pager != null) {
            if (isDraw) {
                pager.setBackgroundDrawable(null);
            } else {
                pager.setBackgroundColor(color);
            }
        }
        if (iCarouselCursor!=null) {
            if (isDraw) {
                ((View)iCarouselCursor).setBackgroundDrawable(null);
            } else {
                ((View)iCarouselCursor).setBackgroundColor(color);
            }
        }
    }

    /**
     * intervalTime is the length of the page-scroll animation in ms, not the auto-advance delay;
     * zero or less keeps the ViewPager's default scroller.
     */
    public void init(Context context, ViewGroup parent, int pagerViewHeight, int cursorViewHeight, CarouselCursor carouselCursor, int intervalTime) {
        init(context,parent,pagerViewHeight, cursorViewHeight, carouselCursor);
        if (intervalTime > 0) {
            DurationScroller scroller = new DurationScroller(context);
            scroller.setScrollDuration(intervalTime);
            scroller.initViewPagerScroll(pager);
        }

    }

    /**
     * init must run first, because pager is used without a null check, and the pager throws unless
     * given a BaseCyclicNumberPagerAdapter. More than one page builds the cursor and starts
     * auto-advance; zero pages hide the floor; one page hides only the cursor.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(PagerAdapter baseCyclicNumberPagerAdapter) {
        if (baseCyclicNumberPagerAdapter != null) {
            pager.setAdapter(baseCyclicNumberPagerAdapter);
            int pageCount = pager.getPageCount();
            if (pageCount > 1) {
                if (iCarouselCursor != null) {
                    iCarouselCursor.createCursor(pageCount, false);
                }
                autoChangeViewPagerPosition(VIEW_CHANGE_INTERVAL);
            } else if (pageCount == 0) {
                setVisibility(GONE);
            } else if (pageCount == 1 && iCarouselCursor != null) {
                ((View)iCarouselCursor).setVisibility(GONE);
            }
        }
    }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        if (pager != null) {
            pager.setPageTransformer(reverseDrawingOrder,transformer);
        }
    }

    protected void setOffscreenPageLimit(int limit) {
        if (pager != null) {
            pager.setOffscreenPageLimit(limit);
        }
    }

    /**
     * A Scroller whose two startScroll variants both ignore the duration passed in, so every page
     * change the ViewPager animates lasts mScrollDuration ms.
     */
    public class DurationScroller extends Scroller {

        private int mScrollDuration = 2000;

        DurationScroller(Context context) {
            super(context);
        }

        void setScrollDuration(int scrollDuration) {
            this.mScrollDuration = scrollDuration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {

            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy,mScrollDuration);
        }

        /**
         * Puts this scroller into ViewPager's private mScroller field by reflection; on any
         * failure the stack trace is printed and the default scroller stays.
         */
        void initViewPagerScroll(ViewPager viewPager) {

            try {
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                mScroller.set(viewPager,this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized so the token and the message stamped with it are set together; msg.what records
     * the page shown when the request was made.
     */
    final synchronized void autoChangeViewPagerPosition(int delayTime) {
        token = System.currentTimeMillis();
        Message msg = Message.obtain();
        msg.what = pager.getCurrentItem();
        msg.obj = token;
        handler.sendMessageDelayed(msg, delayTime);
    }

    /**
     * Overwrites the token so it no longer equals the obj of any message already posted.
     */
    private void onPause() {
        token = System.currentTimeMillis();
        isPause = true;
    }

    @SuppressWarnings("unchecked")
    private void onResume() {
        isPause = false;
        // cyclicAdapter is null until an adapter has been set, so nothing restarts before that.
        if (pager.cyclicAdapter != null && pager.cyclicAdapter.getPageCount() > 1) {
            autoChangeViewPagerPosition(VIEW_CHANGE_INTERVAL_RESUME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping all pending messages stops auto-advance; it restarts only through a later
        // setAdapter call or resume event.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread. Only events whose message equals id are handled, and
     * unknown types are ignored.
     */
    public void onEventMainThread(BaseEvent event) {
        if (event.getMessage()!=null && !TextUtils.isEmpty(id) && id.equals(event.getMessage())) {
            switch (event.getType()) {
                case "babel_module_onpause":
                    onPause();
                    break;
                case "babel_module_onresume":
                    onResume();
                    break;
                default:
                    break;
            }
        }
    }

    public void setPagerOffset(int widthMargin, int pageMargin) {
        if (pager != null) {
            // With padding clipping turned off, neighbouring pages draw inside the side padding,
            // so a centered page shows its neighbours at the edges.
            pager.setClipToPadding(false);
            pager.setPadding(widthMargin,0,widthMargin,0);
            pager.setPageMargin(pageMargin);
        }
    }
}

/*
 * Shows a home-page banner floor: a ViewPager carousel of pictures with a row of indicator dots,
 * optional left and right entry-animation pictures, timed auto-play, and exposure and click
 * reporting. init hands the floor's banner data to CarouselFloor.loadCommercials on the main
 * thread, initViewData builds the pager, dots and adapter, and bindPagerAdapter later swaps in
 * pictures from any thread by reposting itself to the main thread. Auto-play is a chain of delayed
 * messages on handler: scheduleAutoPlay queues one, page selection and onResume queue the next,
 * and onPause (from touch-down, hide or pause) sets paused and drops every queued message. The
 * paused flag is shared state that also gates exposure reports on page changes and feeds the
 * scheduler state from getIndex. Exposure goes through the presenter only when the floor is
 * visible, judged either at caller coordinates or at the global offset held by ScrollDepthTracker.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.common.CarouselFloor;
import com.weltetia.app.mall.home.floor.common.FloorCarouselListener;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.common.FloorScheduler;
import com.weltetia.app.mall.home.floor.model.entity.BannerFloorEntity;
import com.weltetia.app.mall.home.floor.parser.BannerFloorParser;
import com.weltetia.app.mall.home.floor.presenter.BannerFloorPresenter;
import com.weltetia.app.mall.home.floor.tracking.ScrollDepthTracker;
import com.weltetia.app.mall.home.floor.tracking.TrackingRecord;
import com.weltetia.app.mall.home.floor.animation.FloorHelper;
import com.weltetia.app.mall.home.floor.config.FloorJumpUtil;
import com.weltetia.app.mall.home.floor.view.baseUI.AnimatedFloorView;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallBannerFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureViewPager;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import java.lang.reflect.Field;

public class MallFloor_Banner extends MallBaseFloor<BannerFloorPresenter> implements ViewPager.OnPageChangeListener, View.OnTouchListener, FloorCarouselListener, IMallBannerFloorUI, AnimatedFloorView {
    /**
     * Holds the adapter initViewData builds over the presenter; bindPagerAdapter installs its own
     * adapter on the pager without updating this field.
     */
    private PagerAdapter pagerAdapter = null;

    /**
     * banner是否已暂停自动轮播
     */
    boolean paused = true;

    /**
     * Latch for onSizeChanged and never reset, so one floor instance reports at most one
     * size-triggered exposure.
     */
    private boolean sizeInitialized = false;

    /**
     * Receives the delayed auto-play messages queued by scheduleAutoPlay; onPause empties it with
     * removeCallbacksAndMessages(null), which removes every pending message and runnable.
     */
    private Handler handler = new MallFloorBannerHandler(this);
    @Override
    protected final BannerFloorPresenter createPresenter() {
        return new BannerFloorPresenter(BannerFloorEntity.class, BannerFloorParser.class);
    }

    public MallFloor_Banner(final Context context, int layoutHeight) {
        super(context);
        // The design height reaches the presenter before any init; the XML constructors do not set
        // it.
        getPresenter().setLayoutHeightDesign(layoutHeight);
    }

    public MallFloor_Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MallFloor_Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public final synchronized void init(JDHomeFragment fragment, HomeFloorNewModel floorEntity, HomeFloorNewElements homeFloorNewElements, ViewGroup container, boolean isCache) {
        try {
            super.init(fragment, floorEntity, homeFloorNewElements, container, isCache);
            // The pictures go to the pager after initInSubThread has made it (the runner's next task), on the main thread.
            mHomeSubThreadCtrl.post(() -> post(() -> {
                CarouselFloor bannerLoader = new CarouselFloor();
                bannerLoader.loadCommercials(fragment, this, floorEntity.getBanner());
                // Auto-play starts only when the adapter has more than one page, so a single
                // banner stays still; onShow leads to onResume, which clears paused and queues the
                // first flip 4000 ms later.
                if (getPresenter().isAutoPlay() && carouselPager != null && carouselPager.getAdapter() != null && carouselPager.getAdapter().getCount() > 1) {
                    onShow();
                }
            }));
        } catch (final Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public final void setBottomDividerHeight(int bottomDividerHeight) {
        getPresenter().setBottomDividerHeight(0);
    }

    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public final void addAnimatorListener(Animator.AnimatorListener animatorListener) {

    }

    @Override
    public final void onShow() {
        onResume();
    }

    @Override
    public final void pause() {
        onPause();
    }

    @Override
    public final void onHide() {
        onPause();
    }

    @Override
    public final boolean isRunning() {
        return false;
    }

    @Override
    public final boolean contains(int x, int y) {
        return FloorHelper.isViewVisible(this, x, y, false);
    }

    @Override
    public final boolean isVisibleNow() {
        return true;
    }

    @Override
    public final String getFloorTag() {
        return null;
    }

    /**
     * Among floors of the same priority, the one higher on the page comes first.
     */
    @Override
    public final int getState() {
        return getFloorPos();
    }

    @Override
    public final int getIndex() {
        // Reports IDLE while paused is true and RUNNING otherwise; paused starts true, so a fresh
        // floor reads as IDLE until onResume runs.
        return paused ? FloorScheduler.FloorState.IDLE : FloorScheduler.FloorState.RUNNING;
    }

    private LinearLayout cursorLayout;

    CarouselFigureViewPager carouselPager;

    private int currentPosition;

    public final void setCarouselPagePadding(int left, int top, int right, int bottom) {
        getPresenter().setCarouselPagePadding(10, 10, 10, 0);
    }

    public final void setScrollDuration(int scrollDuration) {
        getPresenter().setScrollDuration(1000);
    }

    /**
     *
     * @param eventId 事件id
     */
    @Override
    public final void addFloorMaiDianData(String eventId, String sceneId) {
        // Builds a TrackingRecord for sceneId and the current fragment and registers it with the
        // ScrollDepthTracker singleton under eventId.
        TrackingRecord record = new TrackingRecord(getContext(), sceneId, "", mFragment);
        ScrollDepthTracker.getInstance().registerRecord(eventId, record);
    }

    @Override
    public final void initViewData(int height, int cursorBottomMargin, int duration) {
        // Pager and dot row are each created only on the first call and reused afterwards;
        // createCursor dereferences cursorLayout, which this method creates alongside
        // carouselPager.
        if (carouselPager == null) {
            carouselPager = new CarouselFigureViewPager(getContext());
            RelativeLayout.LayoutParams pagerLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            pagerLP.setMargins(0, 0, 0, 0);
            carouselPager.setLayoutParams(pagerLP);
            carouselPager.setOnPageChangeListener(this);
            carouselPager.setOnTouchListener(this);
            addView(carouselPager);
        }
        if (cursorLayout == null) {
            cursorLayout = new LinearLayout(getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, cursorBottomMargin);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cursorLayout.setPadding(0, 0, 0, 0);
            cursorLayout.setOrientation(LinearLayout.HORIZONTAL);
            cursorLayout.setLayoutParams(lp);
        }
        carouselPager.setupCarousel(mParent, getPresenter().isCarousel());
        //轮播广告图切换的速度控制，不大于0时不设置
        if (duration > 0) {
            // Each call with a positive duration attaches a new scroller to the pager; the cast
            // requires mFragment to be a JDHomeFragment.
            FixedSpeedScroller scroller = new FixedSpeedScroller(((JDHomeFragment) mFragment).thisActivity);
            //单位：ms
            scroller.setScrollDuration(duration);
            scroller.attachTo(carouselPager);
        }
        // This adapter reads its pictures from the presenter with carousel mode fixed on;
        // bindPagerAdapter later replaces it with one built from a data source and the presenter's
        // own carousel flag.
        this.pagerAdapter = new CarouseFigureImagePagerAdapter(getContext(), true,
                getPresenter());
        PagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter != null) {
            carouselPager.setAdapter(pagerAdapter);
            // Dots are counted from the pager's real picture count, not the adapter's page count.
            createCursor(carouselPager.getRealCount());
            //启动轮播功能
            getPresenter();
            // The first flip is queued 4000 ms out even though paused is not cleared here;
            // scheduleAutoPlay does nothing when the presenter turns auto-play off.
            scheduleAutoPlay(4000);
        }



    }

    public final Object bindElement(HomeFloorNewElement element, int modelIndex, int cellIndex, int realIndex, Object selectedItem) {
        return null;
    }

    /**
     * 入场动画的两张图，分列轮播图左右两侧
     */
    private SimpleDraweeView[] entryViews = null;

    @Override
    public final void initAnimView(boolean hasDataButInactive) {
        // The target method is named by string together with its boolean parameter type, so
        // renaming initAnimViewOnMainThread or changing its parameters must be matched here.
        postToMainThread("initAnimViewOnMainThread", new Class[]{boolean.class}, hasDataButInactive);
    }

    /**
     * An inactive entry waits hidden; an active one shows the second and third pictures at once.
     */
    public final void initAnimViewOnMainThread(boolean hasDataButInactive) {
        // Removes any earlier pair first, so repeated calls replace the views instead of stacking
        // them.
        clearEntryAnimOnMainThread();
        String[] urls = {getPresenter().getSecondImageUrl(), getPresenter().getThirdImageUrl()};
        entryViews = new SimpleDraweeView[urls.length];
        for (int i = 0; i < urls.length; i++) {
            SimpleDraweeView view = new SimpleDraweeView(getContext());
            // Each picture takes half the layout width and the full height; with a layout width of
            // 750 each view is 375 wide, the first aligned left and the second right.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getPresenter().getLayoutWidth() / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(i == 0 ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
            view.setLayoutParams(lp);
            view.setVisibility(hasDataButInactive ? GONE : VISIBLE);
            FloorImageLoader.displayImageWithPlaceholder(view, urls[i], false);
            // Added after the pager, so in RelativeLayout child order these draw on top of it.
            addView(view);
            entryViews[i] = view;
        }
    }

    @Override
    public final void clearEntryAnim() {
        postToMainThread("clearEntryAnimOnMainThread", null);
    }

    public final void clearEntryAnimOnMainThread() {
        // A second call finds entryViews null and does nothing.
        if (entryViews != null) {
            for (SimpleDraweeView view : entryViews) {
                removeView(view);
            }
            entryViews = null;
        }
    }

    @Override
    public void onPageSelected(int position) {
        int oldPosition = currentPosition;
        // Dims the dot at the previous position; getChildAt returns null for an index past the
        // last dot, which the null check skips.
        if (cursorLayout != null && oldPosition >= 0) {
            ImageView oldPoint = (ImageView) cursorLayout.getChildAt(oldPosition);
            if (oldPoint != null) {
                oldPoint.setImageResource(getPresenter().getNormalResource());
            }
        }
        highlightCursor(position);
        // Exposure is tracked only while auto-play runs and the page actually changed, which is
        // why currentPosition is updated after this check.
        if (!this.paused && currentPosition != position) {
            trackExposure(position);
        }
        currentPosition = position;
        //重新计算自动轮播的时间
        getPresenter();
        // Any page change, by swipe or by auto-play, restarts the 4000 ms countdown.
        scheduleAutoPlay(4000);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     *
     * @param realCount 轮播图数量
     */
    private void createCursor(final int realCount) {
        //以轮播图数量作为循环计数
        if (Log.D) {
            Log.d("MallFloor_Banner", " -->> createCursor size = " + realCount);
        }
        // No pictures hides the whole floor; one picture shows the floor without dots; two or more
        // rebuild the dots, so a count of 3 gives three dots with one lit.
        if (realCount <= 0) {
            setVisibility(View.GONE);
            return;
        } else if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
        if (realCount < 2) {
            cursorLayout.setVisibility(GONE);
        } else {
            if (cursorLayout.getVisibility() == GONE) {
                cursorLayout.setVisibility(VISIBLE);
            }
            cursorLayout.removeAllViews();
            BannerFloorPresenter CarouselFloor = getPresenter();
            // All dots share one LayoutParams with a right margin of the cursor space, so the gap
            // follows every dot including the last.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CarouselFloor.getCursorWidth(), CarouselFloor.getCursorHeight()); /* 单位：PX */
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(0, 0, CarouselFloor.getCursorSpace(), 0);
            for (int i = 0; i < realCount && realCount > 1; ++i) {
                SimpleDraweeView view = new SimpleDraweeView(getContext());
                view.setLayoutParams(layoutParams);
                view.setScaleType(ImageView.ScaleType.CENTER);
                view.setImageResource(CarouselFloor.getNormalResource());
                cursorLayout.addView(view);
            }
            // The lit dot follows the pager's real position, so after a rebuild it matches the
            // page already showing.
            int index = carouselPager.getRealPosition(carouselPager.getCurrentItem());
            highlightCursor(index);
            // The row is attached only once; later rebuilds refill the already attached row.
            if (cursorLayout.getParent() == null) {
                addView(cursorLayout);
            }
        }
    }

    /**
     * 首页计时器开始
     *
     * @param duration (延迟时间) 单位：ms
     */
    private synchronized void scheduleAutoPlay(int duration) {
        if (carouselPager != null && getPresenter().isAutoPlay()) {
            // Each call stamps a fresh send time and carries it as msg.obj, with the pager's
            // current item as msg.what.
            lastPlayTime = System.currentTimeMillis();
            final Message msg = Message.obtain();
            msg.what = carouselPager.getCurrentItem();
            msg.obj = lastPlayTime;
            handler.sendMessageDelayed(msg, duration);
        }
    }

    private void highlightCursor(int current) {
        // Negative indexes and a missing dot row are ignored.
        if (cursorLayout != null && current >= 0) {
            ImageView point = (ImageView) cursorLayout.getChildAt(current);
            if (point != null) {
                point.setImageResource(getPresenter().getLightResource());
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch-down stops auto-play only if it is running, so the drag is not interrupted
                // by a timed flip.
                if (!paused) {
                    onPause();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting or cancelling always resumes, which restarts the 4000 ms countdown from
                // the release.
                onResume();
                break;
        }
        // Returning false leaves the touch to the pager so swiping still works.
        return false;
    }
    @Override
    public void onClick(HomeFloorNewElement bannerElement) {
        // A non-empty click URL is sent as a GET request on the activity's async pool; an empty
        // one skips the request but the jump below still runs.
        if (!TextUtils.isEmpty(bannerElement.getClickUrl())) {
            String url = bannerElement.getClickUrl();
            HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            httpSetting.setUrl(url);
            httpSetting.setPost(false);
            ((JDHomeFragment) mFragment).thisActivity.getHttpGroupaAsynPool().add(httpSetting);
        }
        FloorJumpUtil.jumpAndReport(((JDHomeFragment) mFragment).thisActivity, this, bannerElement.getSourceValue(), bannerElement.getParam(), bannerElement.getJump());
    }

    /**
     * Clearing the handler drops every pending flip, so none fires after a pause; paused also
     * stops onPageSelected from tracking exposure.
     */
    void onPause() {
        paused = true;
        //删除所有没有处理得消息,当banner暂停的时侯
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onHomeResume(int x, int y) {
        super.onHomeResume(x, y);
        // Reports whenever the floor is visible at the given point on resume, unlike
        // onHomeScrollStop, which reports only on a change to visible.
        if (FloorHelper.isViewVisible(this, x, y, false)) {
            int index = carouselPager.getRealPosition(carouselPager.getCurrentItem());
            getPresenter().reportExposure(index);
        }
    }

    /**
     * Previous visibility, so onHomeScrollStop reports only the hidden-to-visible transition.
     */
    private boolean wasVisibleOnScreen = false;

    @Override
    public final void onHomeScrollStop(int x, int y) {
        super.onHomeScrollStop(x, y);
        boolean visibleOnScreen = FloorHelper.isViewVisible(this, x, y, false);
        // Stopping twice while visible reports once; scrolling away and back reports again.
        if (!wasVisibleOnScreen && visibleOnScreen) {
            int index = carouselPager.getRealPosition(carouselPager.getCurrentItem());
            getPresenter().reportExposure(index);
        }
        wasVisibleOnScreen = visibleOnScreen;
    }

    public final void onFloorShown() {
        // Goes through trackExposure, so visibility is judged at the global scroll offset.
        int index = carouselPager.getRealPosition(carouselPager.getCurrentItem());
        trackExposure(index);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size change with the pager made reports exposure.
        if (!this.sizeInitialized && carouselPager != null) {
            this.sizeInitialized = true;
            int index = carouselPager.getRealPosition(carouselPager.getCurrentItem());
            trackExposure(index);
        }
    }

    /**
     * Visibility is checked against the global scroll position held by ScrollDepthTracker, not the
     * caller's coordinates.
     */
    private void trackExposure(int index) {
        if (FloorHelper.isViewVisible(this, ScrollDepthTracker.getInstance().getOffsetX(), ScrollDepthTracker.getInstance().getOffsetY(), false)) {
            getPresenter().reportExposure(index);
        }
    }

    /**
     * Stays -1 until the first scheduleAutoPlay; each schedule overwrites it with the send time.
     */
    long lastPlayTime = -1;
    private void onResume() {
        // Clearing paused re-enables exposure tracking on page changes before the next flip is
        // queued.
        paused = false;
        //启动轮播功能
        getPresenter();
        scheduleAutoPlay(4000);
    }

    @Override
    public final void bindPagerAdapter(CarouseFigureImagePagerAdapter.DataSource2 dataSource) {
        // The pictures come from the floor's runner; the pager takes them on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> bindPagerAdapter(dataSource));
            return;
        }
        if (carouselPager != null) {
            // A null or empty source leaves the current adapter and dots as they are.
            if (dataSource != null && dataSource.getCount() > 0) {
                BannerFloorPresenter CarouselFloor = getPresenter();
                carouselPager.setAdapter(new CarouseFigureImagePagerAdapter(getContext(), CarouselFloor.isCarousel(), dataSource));
                createCursor(carouselPager.getRealCount());
                //启动轮播功能
                scheduleAutoPlay(4000);
            }
        }
    }

    /**
     * Scroller whose every scroll takes a fixed time, default 2000 ms, attached to a ViewPager in
     * place of its own.
     */
    public final class FixedSpeedScroller extends Scroller {

        /**
         * 滚动速度(ms)
         */
        private int mScrollDuration = 2 * 1000;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        /**
         * 设置滚动速度
         *
         * @param scrollDuration 滚动一页需要的时间
         */
        public final void setScrollDuration(int scrollDuration) {
            this.mScrollDuration = scrollDuration;
        }

        @Override
        public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Both overrides discard the duration the pager asks for, so swipes and timed flips
            // alike take mScrollDuration.
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        @Override
        public final void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        public final void attachTo(ViewPager pager) {
            try {
                // Replaces the pager's private mScroller field by reflection; if the field cannot
                // be found or set, the exception is printed and the pager keeps its own scroller.
                Field simpleField = ViewPager.class.getDeclaredField("mScroller");
                simpleField.setAccessible(true);
                simpleField.set(pager, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

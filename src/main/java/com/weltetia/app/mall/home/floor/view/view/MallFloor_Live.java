/*
 * Shows a live-show floor built from three layers added in order: a stack of full-width background
 * images, a title bar with a title image and a right-hand link, and a front ViewPager whose side
 * padding lets neighbouring pages peek in. Each refresh is posted to the main thread, which clears
 * the children and rebuilds all three layers from the presenter. The pager has extra edge pages
 * beyond the presenter's items, and when scrolling settles on one it jumps without animation to
 * the matching inner page, so the carousel loops. ZoomOutPageTransformer scales pages by their
 * distance from the centre, and the page with id 3 also crossfades the background images. The
 * adapter and current item are detached in onHomeStop and restored in onHomeResume.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.presenter.engine.LiveFloorEngine;
import com.weltetia.app.mall.home.floor.presenter.impl.LiveFloorPresenter;
import com.weltetia.app.mall.home.floor.model.entity.LiveFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.LiveShowEntity;
import com.weltetia.app.mall.home.floor.model.entity.TextEntity;
import com.weltetia.app.mall.home.floor.view.adapter.LivePagerAdaper;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLiveFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 直播楼层：底部是背景多图轮播，中部是标题栏，上层是单图轮播
 */
public class MallFloor_Live extends MallBaseFloor<LiveFloorPresenter> implements ViewPager.OnPageChangeListener, IMallLiveFloorUI {
    // 轮播背景，轮播内图片
    protected RelativeLayout mViewPagerBackground = null;

    // 前景，轮播边际位置
    protected ViewPager mViewPagerFront = null;

    // 当楼层onHomeStop时，轮播样式和索引
    private PagerAdapter mAdapterBeforeDestory = null;
    /**
     * Saved by onHomeStop together with the adapter and applied again by onHomeResume.
     */
    private int mSelectedIndexBeforeDestory = 0;

    /**
     * Visibility at the last home scroll stop; a change from hidden to shown triggers an exposure
     * for the current page.
     */
    private boolean isPreSrollStopVisible = false;

    // 上一次onPageScrolled回调的position
    private int mPrevPageScrollOffset = -1;

    public MallFloor_Live(Context context) {
        super(context);
    }

    public MallFloor_Live(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallFloor_Live(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MallFloor_Live(Context context, AttributeSet attrs, int defStyle, int layoutHeight) {
        super(context, attrs, defStyle, layoutHeight);
    }

    @Override
    protected LiveFloorPresenter createPresenter() {
        // 绑定楼层entity
        return new LiveFloorPresenter(LiveFloorEntity.class, LiveFloorEngine.class);
    }

    @Override
    public void onRefreshView(HomeFloorNewModel model) {
        // The target is named by string along with its parameter types, so both must keep matching
        // onRefreshViewOnMainThread's name and signature.
        postToMainThread("onRefreshViewOnMainThread", new Class[] {HomeFloorNewModel.class}, model);
    }

    protected void onRefreshViewOnMainThread(HomeFloorNewModel model) {
        LiveFloorPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }

        // 1. 复用时清空子view
        if (getChildCount() > 0) {
            // Clearing also detaches the kept background layout and pager, so both are added again
            // below with fresh layout params.
            removeAllViews();
        }

        // 2. 多图轮播持底部titlebar正下方
        if (mViewPagerBackground == null) {
            mViewPagerBackground = new RelativeLayout(getContext());
        }

        int backGroundImgCount = presenter.getCount();
        // Every background image shares this one full-width, match-parent-height params object
        // with no rules, so all of them overlap and only alpha and z-order decide which one shows.
        RelativeLayout.LayoutParams floorBgLayoutParams = new RelativeLayout.LayoutParams(DPIUtil.getWidth(), -1);
        for (int j = 0; j < backGroundImgCount; j++) {
            SimpleDraweeView itemImg = null;
            // Background image j has id j; a child with that id is reused when it is a
            // SimpleDraweeView, otherwise it is removed and replaced by a new one.
            View view = mViewPagerBackground.findViewById(j);
            if (view != null && (view instanceof SimpleDraweeView)) {
                itemImg = (SimpleDraweeView) view;
            } else {
                itemImg = new SimpleDraweeView(getContext());
                if (view != null) {
                    mViewPagerBackground.removeView(view);
                }
            }
            itemImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemImg.setId(j);

            if (itemImg.getParent() == null) {
                mViewPagerBackground.addView(itemImg, floorBgLayoutParams);
            }
            FloorImageLoader.displayImage(itemImg, presenter.getImageUrl(j));
        }

        Point point = presenter.getCenterItemSize();
        if (mViewPagerBackground.getParent() == null) {
            // The bottom margin keeps the background clear of the bottom
            // layout.
            RelativeLayout.LayoutParams bglp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, point.y);
            bglp.bottomMargin = presenter.getBottomLayoutHeight();
            addView(mViewPagerBackground, bglp);
        }

        // 3.初始化直播榜单title栏
        initLiveTitleBarOnMainThread(model);

        // 4.单图轮播，轮播中间的一张图
        if (mViewPagerFront == null) {
            mViewPagerFront = new ViewPager(getContext());
        }
        // A new adapter is built on every refresh; tapping an edge item scrolls, with animation,
        // to the page whose position equals the tapped view's id.
        LivePagerAdaper adapter = new LivePagerAdaper(getContext(), presenter);
        adapter.setListener(new LivePagerAdaper.OnEdgeItemClickListener() {

            @Override
            public void onEdgeItemClick(View view) {
                if (view != null) {
                    int id = view.getId();
                    mViewPagerFront.setCurrentItem(id, true);
                }
            }
        });
        mViewPagerFront.setAdapter(adapter);
        // Reverse drawing order is requested together with the transformer.
        mViewPagerFront.setPageTransformer(true, new ZoomOutPageTransformer());
        mViewPagerFront.setOnPageChangeListener(this);
        // ViewPager keeps count + 2 pages attached on each side of the current one.
        mViewPagerFront.setOffscreenPageLimit(presenter.getCount() + 2);
        // Side padding centres one item: with a 1080 px screen and a 600 px item it is 240 px per
        // side, and setClipToPadding(false) below lets the neighbours draw into it.
        int padding = (DPIUtil.getWidth() - point.x) / 2;
        mViewPagerFront.setPadding(padding, 0, padding, 0);

        if (mViewPagerFront.getParent() == null) {
            Point point2 = presenter.getItemImgSize();
            RelativeLayout.LayoutParams vplp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, point.y);
            // The pager's top margin is the layout height minus the bottom layout height minus the
            // item image height, so the item image ends just above the bottom layout.
            vplp.setMargins(0, getLayoutHeight() - presenter.getBottomLayoutHeight() - point2.y, 0, 0);
            vplp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            addView(mViewPagerFront, vplp);
        }

        mViewPagerFront.setClipToPadding(false);

        // Raises the second background image above the others before the first transform; this
        // needs at least two background images, as getChildAt(1) is null otherwise.
        mViewPagerBackground.getChildAt(1).bringToFront();
        // ViewPager 被初始化的时候，自动调到1位置
        setCurrentItem(1);
        setVisibility(View.VISIBLE);
    }

    /**
     * 初始化直播榜单title栏
     */
    private void initLiveTitleBarOnMainThread(HomeFloorNewModel model) {
        LiveFloorPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }

        Point titleImgSize = presenter.getTitleImgSize();
        // 1. 实体背景
        View titleBlank = new View(getContext());
        // A full-width strip as tall as the title image plus its top margin; it is the view that
        // gets the title bar's click handler below.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DPIUtil.getWidth(), titleImgSize.y + presenter.getTitleBarTopMargin());
        addView(titleBlank, layoutParams);

        // 2.楼层title image
        SimpleDraweeView titleImage = new SimpleDraweeView(getContext());
        titleImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams vplp = new RelativeLayout.LayoutParams(titleImgSize.x, titleImgSize.y);
        vplp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        vplp.topMargin = presenter.getTitleBarTopMargin();
        addView(titleImage, vplp);
        FloorImageLoader.displayImage(titleImage, getPresenter().getTitleImgUrl());

        // 3. 右侧链接文案
        TextView more = new TextView(getContext());
        // The text entity must be non-null; its textPos gives the top margin (y) and right margin
        // (x) of the right-aligned text.
        TextEntity moreEntity = presenter.getRightCornerTextEntity();
        RelativeLayout.LayoutParams morelp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        morelp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        morelp.topMargin = moreEntity.textPos.y;
        morelp.rightMargin = moreEntity.textPos.x;
        more.setIncludeFontPadding(false);
        more.setText(presenter.getRightCornerText());
        more.setTextColor(moreEntity.textColor);
        // 右边箭头及间距
        more.setCompoundDrawablesWithIntrinsicBounds(null, null, presenter.getRightCornerArrowDrawable(getContext()), null);
        more.setCompoundDrawablePadding(presenter.getRightCornerArrowLeftPadding());
        addView(more, morelp);

        setOnClickListener(titleBlank, model, "Home_LiveVideoMore");
    }

    /**
     * 设置前景轮播的当前坐标，不处理轮播配图切换
     */
    protected void setCurrentItem(int positionInList) {
        // 前景的List中间坐标：2
        mViewPagerFront.setCurrentItem(positionInList + 2);
    }

    /**
     * Reads its sizes once from the presenter at construction; if the presenter is null then,
     * every scale and width stays 0.
     */
    private class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        float DEF_SCALE = 0;
        float MIN_SCALE = 0;

        int mItemWidth = 0;
        int mPositionOffset = 0;
        int mChildWidth = 0;

        public ZoomOutPageTransformer() {
            LiveFloorPresenter presenter = getPresenter();
            if (presenter != null) {
                Point point = presenter.getCenterItemSize();
                DEF_SCALE = presenter.getDefaultScale();
                // MIN_SCALE is the shrink at one page from the centre, so the scale at an alpha
                // magnitude of 1 equals DEF_SCALE and meets the outer branches without a jump.
                MIN_SCALE = 1.0f - DEF_SCALE;
                mItemWidth = point.x;
                mPositionOffset = (DPIUtil.getWidth() - point.x) / 2;
                // mChildWidth equals the item width, or one pixel more when the screen-minus-item
                // difference is odd.
                mChildWidth = (DPIUtil.getWidth() - mPositionOffset * 2);
            }
        }

        /**
         * 以中间页为中心缩放前景页；id为3的页滚动时，同时切换背景图的透明度。
         */
        @Override
        public void transformPage(View view, float position) {
            LiveFloorPresenter presenter = getPresenter();
            if (presenter == null) {
                return;
            }

            int itemPosition = view.getId();
            // The alpha below subtracts the padding share from position: with a 1080 px screen and
            // a 600 px item, mPositionOffset is 240, so position 0.4 gives alpha 0 and position
            // 1.4 gives alpha 1.
            boolean isMidPage = itemPosition == 3;
            // all空间宽度
            float allSpace = mChildWidth * position;
            // 相对中间位置的偏移，以页宽为单位
            float alpha = (allSpace - mPositionOffset) / mChildWidth;
            // 背景轮播区
            // isMidPage 过滤重复支持背景轮播
            if (mViewPagerBackground != null && isMidPage) {
                // An offset beyond one page is folded back by moving itemPosition one step the
                // other way: -1.3 at position 3 becomes -0.3 at position 4.
                float pageOffset = alpha;
                if (pageOffset < -1) {
                    itemPosition = itemPosition + 1;
                    pageOffset = pageOffset + 1;
                } else if (pageOffset > 1) {
                    itemPosition = itemPosition - 1;
                    pageOffset = pageOffset - 1;
                }

                // 1.降低当前层的aplpha
                float fade = Math.abs(pageOffset) > 1 ? 1 : Math.abs(pageOffset);
                int blackPositionA = itemPosition;
                blackPositionA = presenter.getRealPosition(blackPositionA, true);
                View itemImgA = mViewPagerBackground.findViewById(blackPositionA);
                if (itemImgA != null) {
                    // A is raised when the offset is zero or negative and B when it is positive,
                    // so one image of the pair is put on top each call.
                    if (pageOffset <= 0) {
                        // itemImgA 依次穿到前景
                        itemImgA.bringToFront();
                    }
                    itemImgA.setAlpha(1 - fade);
                }
                // 2.增加下一层的aplpha
                int blackPositionB = itemPosition + (pageOffset > 0 ? -1 : 1);
                // 3->2,4
                blackPositionB = presenter.getRealPosition(blackPositionB, true);
                View itemImgB = mViewPagerBackground.findViewById(blackPositionB);
                if (itemImgB != null) {
                    if (pageOffset > 0) {
                        itemImgB.bringToFront();
                    }
                    itemImgB.setAlpha(fade);
                }
            }

            // 缩放中心点：图片底部中点
            view.setPivotX(mItemWidth / 2);
            view.setPivotY(presenter.getItemImgSize().y);

            // Pages one page-width or more from the centre sit at DEF_SCALE; in between, the scale
            // falls linearly, so DEF_SCALE 0.8 gives 0.9 at alpha 0.5.
            if (alpha <= -1) { // [-Infinity,-1]
                // This page is way off-screen to the left.
                view.setScaleX(DEF_SCALE);
                view.setScaleY(DEF_SCALE);
            } else if (alpha < 1) { // (-1,1)
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = 1 - Math.abs(alpha) * MIN_SCALE;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else {
                // This page is way off-screen to the right.
                view.setScaleX(DEF_SCALE);
                view.setScaleY(DEF_SCALE);
            }
        }
    }

    /**
     * 轮播滚动的回调，滚动到边界页时跳转到对应的实际页
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, final int positionOffsetPixels) {
        if (mViewPagerFront == null || mViewPagerFront.getAdapter() == null) {
            return;
        }

        if (!isInited()) {
            return;
        }

        final int edgeNextPosition = getEdgeNextPosition(position);
        // A jump is posted only when the offset is zero, the previous callback's position was 0,
        // and this position is the first or last page; posting runs setCurrentItem after the
        // current scroll callback returns.
        if (positionOffset == 0 && mPrevPageScrollOffset == 0 && (position == 0 || position == mViewPagerFront.getAdapter().getCount() - 1)) {
            // 横向滑动一页结束的回调，此时设置页面跳转到实内页。
            post(new Runnable() {

                @Override
                public void run() {
                    mViewPagerFront.setCurrentItem(edgeNextPosition, false);
                }
            });
        }
        // Stores the position, not the offset, for the next callback's test above.
        mPrevPageScrollOffset = position;
    }

    /**
     * 条目切换曝光
     */
    @Override
    public void onPageSelected(int position) {
        LiveFloorPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }

        if (mViewPagerFront == null || mViewPagerFront.getAdapter() == null) {
            return;
        }

        if (!isInited()) {
            return;
        }

        // Exposure is only sent while the floor lies on screen within the exposure manager's
        // scroll bounds.
        if (!FloorHelper.isViewVisible(MallFloor_Live.this, ExpoManager.getInstance().getScrollTop(), ExpoManager.getInstance().getScrollBottom(), false)) {
            return;
        }

        int count = presenter.getCount();
        // Edge copies are skipped: with 5 items and 9 pages, offsetCount is 2 and only positions 2
        // to 6 are reported.
        int offsetCount = (mViewPagerFront.getAdapter().getCount() - count) / 2;
        if (position < offsetCount || position >= count + offsetCount) {
            return;
        }

        position = presenter.getRealPosition(position, true);
        LiveShowEntity itemEntity = presenter.getItemEntity(position);
        if (null != itemEntity && null != itemEntity.jump) {
            // The exposure value joins the item's jump srv and its item index with an underscore.
            ExpoManager.sendExposure(getContext(), "Home_LiveVideoExpo",
                    String.format("%s_%s", itemEntity.jump.getSrv(), presenter.getItemIndex(position)));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When scrolling settles on an edge copy it is swapped for the matching inner page without
        // animation; inner pages give -1 and are left alone.
        if (state == ViewPager.SCROLL_STATE_IDLE) { // SCROLL_STATE_IDLE(0)
            int currentItem = mViewPagerFront.getCurrentItem();
            int edgeNextPosition = getEdgeNextPosition(currentItem);
            if (edgeNextPosition >= 0) {
                mViewPagerFront.setCurrentItem(edgeNextPosition, false);
            }
        }
    }

    /**
     * 获取边界页对应的实际页索引，不在边界时返回-1
     */
    private int getEdgeNextPosition(int currentItem) {
        int edgeNextPosition = -1;
        if (mViewPagerFront == null) {
            return edgeNextPosition;
        }

        PagerAdapter adapter = mViewPagerFront.getAdapter();
        if (adapter == null) {
            return edgeNextPosition;
        }

        // 滚动的上下添加两个边际图片
        int count = adapter.getCount();
        int presenterCount = presenter.getCount();
        // With 9 pages and 5 items, offsetCount is 4, so two edge pages sit at each end.
        int offsetCount = count - presenterCount;

        // A currentItem below -1 gets the middle page, which is 4 for 9 pages.
        edgeNextPosition = (count + 1) / 2 - 1;
        if (currentItem >= -1) {
            // Leading pages map forward and trailing ones back: for 9 pages and 5 items, 0 goes to
            // 5, 1 to 6, 7 to 2 and 8 to 3, while pages 2 to 6 give -1.
            if (currentItem < offsetCount / 2) {
                edgeNextPosition = count - offsetCount + currentItem;
            } else if (currentItem >= count - (offsetCount / 2)) {
                edgeNextPosition = currentItem - count + offsetCount;
            } else {
                edgeNextPosition = -1;
            }
        }

        return edgeNextPosition;
    }

    @Override
    public void onHomeScrollStop(int all, int ignoreHeight) {
        super.onHomeScrollStop(all, ignoreHeight);
        boolean curVisible = FloorHelper.isViewVisible(MallFloor_Live.this, all, ignoreHeight, false);
        // Reports the current page once when the floor goes from hidden to visible at a scroll
        // stop, since onPageSelected only fires on page changes.
        if (!isPreSrollStopVisible && curVisible) {
            onPageSelected(mViewPagerFront.getCurrentItem());
        }
        isPreSrollStopVisible = curVisible;
    }

    @Override
    public void onHomeStop() {
        // 当楼层从屏幕destory时，保持样式和索引
        if (mViewPagerFront != null) {
            // The adapter is detached while the floor is stopped; the saved adapter and index are
            // handed back by onHomeResume.
            mSelectedIndexBeforeDestory = mViewPagerFront.getCurrentItem();
            mAdapterBeforeDestory = mViewPagerFront.getAdapter();
            mViewPagerFront.setAdapter(null);
        }

        super.onHomeStop();
    }

    @Override
    public void onHomeResume(int headMargin, int bottomHeight) {
        super.onHomeResume(headMargin, bottomHeight);
        // Restores only when onHomeStop saved an adapter, and sets the index after the adapter so
        // it applies to that adapter.
        if (mViewPagerFront != null && mAdapterBeforeDestory != null) {
            mViewPagerFront.setAdapter(mAdapterBeforeDestory);
            mViewPagerFront.setCurrentItem(mSelectedIndexBeforeDestory);
        }
    }
}

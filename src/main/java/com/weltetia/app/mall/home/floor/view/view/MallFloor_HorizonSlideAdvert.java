/*
 * Shows a home-page floor made of a background image, a horizontally scrollable slide image and a
 * small tap area that opens the floor element's jump. The constructor inflates the layout and sets
 * the view sizes. Each onRefreshView clears the two loaded flags and recomputes the slide width,
 * then posts a task that resets the scroll position and falls back to a plain color fill. Bitmaps
 * arrive through onLoadingBgCompleteOnMainThread keyed "bgImage" or "slideImage". Only when both
 * are accepted does the floor drop the fill and show the images, and scroll reports are sent only
 * in that state.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.FloorViewCounter;
import com.weltetia.app.mall.home.common.utils.AsyncExecutor;
import com.weltetia.app.mall.home.common.utils.SafeRunnable;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.common.utils.FloorLayoutSize;
import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.HorizonSlideAdvertEntity;
import com.weltetia.app.mall.home.floor.presenter.engine.HorizonSlideAdvertEngine;
import com.weltetia.app.mall.home.floor.presenter.impl.HorizonSlideAdvertPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.widget.ScrollViewWithListener;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 首页-横向滑动广告楼层
 */
@SuppressLint("ViewConstructor")
public class MallFloor_HorizonSlideAdvert extends MallBaseFloor<HorizonSlideAdvertPresenter> {
    /*背景图*/
    private ImageView bgIv;
    /**
     * Handed to the presenter on every home-page scroll, and scrolled back to x=0 after each
     * refresh.
     */
    ScrollViewWithListener scrollView;
    /*滑动图*/
    private ImageView slideIv;
    /*可点击区域*/
    private View clickArea;
    /*可以手动滚动的边距*/
    private final static int SCROLL_MARGIN_LEFT = 80;
    /**
     * The scroll view's left and right margins; init stores them in mScrollSize and copies them
     * into the view's layout params.
     */
    private final static int SCROLL_MARGIN_RIGHT = 110;

    /**
     * Design sizes for the tap area and the slide viewport; they seed the FloorLayoutSize objects
     * below.
     */
    private static final int CLICK_AREA_MARGIN_RIGHT = 29;
    private static final int CLICK_AREA_WIDTH = 82;
    private static final int CLICK_AREA_HEIGHT = 28;
    private static final int SLIDE_IMAGE_HEIGHT = 78;
    private static final int SLIDE_IMAGE_WIDTH = 560;
    /**
     * Static, so one drawable is shared by every instance of this floor; it fills the floor
     * whenever resetDefault runs.
     */
    private static final ColorDrawable drawable = new ColorDrawable(0xffefbbae);

    /**
     * Each flag is set by the first usable bitmap for its key since the last refresh, and later
     * bitmaps for that key are ignored until onRefreshView clears both. Both must be true before
     * the floor is revealed and before slide reports are sent.
     */
    AtomicBoolean canShowBgImg = new AtomicBoolean(false);
    AtomicBoolean canShowSlideImg = new AtomicBoolean(false);

    /**
     * The viewport is 560x78. The slide image inside it gets height 78 and a width derived from
     * scale, so it can be wider than the viewport and scroll.
     */
    private FloorLayoutSize mScrollSize = new FloorLayoutSize(SLIDE_IMAGE_WIDTH, SLIDE_IMAGE_HEIGHT);
    //这里的slide image height width定一个，另一个是根据这个值动态适配的
    private FloorLayoutSize mSlideSize = new FloorLayoutSize(FrameLayout.LayoutParams.WRAP_CONTENT, SLIDE_IMAGE_HEIGHT);
    private FloorLayoutSize mClickAreaSize = new FloorLayoutSize(CLICK_AREA_WIDTH, CLICK_AREA_HEIGHT);

    /**
     * Height-to-width ratio of the slide image. Starting at 78/530, checkLayoutSize gives a width
     * of about 530 before any bitmap has loaded. Once a bitmap loads, the ratio becomes h/w and is
     * kept, including for the next refresh.
     */
    private float scale = 78f / 530f;

    public MallFloor_HorizonSlideAdvert(Context context) {
        super(context);
        init();
    }

    @Override
    protected HorizonSlideAdvertPresenter createPresenter() {
        return new HorizonSlideAdvertPresenter(HorizonSlideAdvertEntity.class, HorizonSlideAdvertEngine.class);
    }

    @Override
    protected void beforeViewBind() {
        super.beforeViewBind();
        // Counts a bound floor view; onViewRecycle undoes it.
        FloorViewCounter.viewCount.getAndIncrement();
    }

    @Override
    public void onViewRecycle() {
        super.onViewRecycle();
        // The guard keeps the shared counter from going below zero when a recycle has no matching
        // bind.
        if (FloorViewCounter.viewCount.get() > 0) {
            FloorViewCounter.viewCount.getAndDecrement();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        // Inflated with this as the root, so the layout's children attach directly to this floor.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.floor_horizon_slide_advert, this);
        bgIv = root.findViewById(R.id.bg_iv);

        scrollView = root.findViewById(R.id.scroll);
        scrollView.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);

        slideIv = root.findViewById(R.id.slide_iv);
        clickArea = root.findViewById(R.id.click_area);

        ((RelativeLayout.LayoutParams) bgIv.getLayoutParams()).height = RelativeLayout.LayoutParams.MATCH_PARENT;

        // The margins are stored in the size object first and then read back. That way these
        // params and the later bindView in checkLayoutSize work from the same values.
        RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        scrollParams.width = mScrollSize.getWidth();
        scrollParams.height = mScrollSize.getHeight();
        mScrollSize.setMargin(new Rect(SCROLL_MARGIN_LEFT, 0, SCROLL_MARGIN_RIGHT, 0));
        scrollParams.setMargins(mScrollSize.getMarginLeft(), 0, mScrollSize.getMarginRight(), 0);

        ((LinearLayout.LayoutParams) slideIv.getLayoutParams()).height = mSlideSize.getHeight();

        // Same pattern as the scroll view, but with only a right margin.
        RelativeLayout.LayoutParams clickAreaParams = (RelativeLayout.LayoutParams) clickArea.getLayoutParams();
        clickAreaParams.width = mClickAreaSize.getWidth();
        clickAreaParams.height = mClickAreaSize.getHeight();
        mClickAreaSize.setMargin(new Rect(0, 0, CLICK_AREA_MARGIN_RIGHT, 0));
        clickAreaParams.setMargins(0, 0, mClickAreaSize.getMarginRight(), 0);

        clickArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A jump happens only if the presenter has an element with a jump and CommonUtil
                // allows the click; otherwise the tap does nothing.
                FloorElement element = presenter.getFloorNewElement();
                if (element != null) {
                    JumpEntity jump = element.getJump();
                    if (jump != null && CommonUtil.getInstance().isCanClick()) {
                        FloorJumpHelper.onClickJump(v.getContext(), ExpoManager.PAGE_ID,
                                jump.getSrv(), "", "0_", "Home_Floor", jump);
                    }
                }
            }
        });

        scrollView.setScrollListener(new ScrollViewWithListener.ScrollListener() {
            @Override
            public void manuallyScrolling(float[] endX, float[] percent) {
                // Reports a manual scroll only while both images are shown, so a floor still
                // showing the color fill sends nothing.
                if (canShowBgImg.get() && canShowSlideImg.get()) {
                    //滚动上报
                    JDMtaUtils.sendCommonData(getContext(), "Home_PromotionAgendaSlide", "",
                            "", ExpoManager.PAGE_ID, "", "", "", "Home_Main", "");
                }
            }
        });
        //消费楼层本身的点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void checkLayoutSize() {
        // Width is height divided by scale. For example, if an earlier 1120x156 bitmap set scale
        // to about 0.139, then 78 / 0.139 gives about 560.
        mSlideSize.setWidth((int) (mSlideSize.getHeight() / scale));

        // Binding happens after the width is set, so slideIv's size object holds the derived width
        // rather than WRAP_CONTENT.
        mScrollSize.bindView(scrollView);
        mSlideSize.bindView(slideIv);
        mClickAreaSize.bindView(clickArea);
    }

    @Override
    public void onHomeScrolling(int scrolledY) {
        // The presenter gets this floor, the scroll view and the home scroll offset.
        getPresenter().handleHomeScrolling(this, scrollView, scrolledY);
    }

    @Override
    protected void onLoadingBgCompleteOnMainThread(String key, Bitmap bitmap) {
        if (("bgImage".equals(key))) {
            // Null and recycled bitmaps are dropped and the flag stays false, so the floor stays
            // on the color fill.
            if (!canShowBgImg.get() && bgIv != null && bitmap != null && !bitmap.isRecycled()) {
                canShowBgImg.set(true);
                bgIv.setScaleType(ImageView.ScaleType.FIT_XY);
                bgIv.setImageBitmap(bitmap);
            }
        }

        if (("slideImage".equals(key))) {
            if (!canShowSlideImg.get() && slideIv != null && bitmap != null && !bitmap.isRecycled()) {
                canShowSlideImg.set(true);
                //从bitmap获取宽高，更新布局
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                // A zero dimension keeps the previous scale. With h=0 the scale would become 0 and
                // the width below a float infinity.
                if (w != 0 && h != 0) {
                    scale = h * 1f / w;
                }
                LinearLayout.LayoutParams slideParams = (LinearLayout.LayoutParams) slideIv.getLayoutParams();
                // Width comes from the bitmap's own ratio at the fixed height: a 1120x156 bitmap
                // gives scale about 0.139 and a width of about 560.
                slideParams.width = (int) (mSlideSize.getHeight() / scale);
                slideParams.height = mSlideSize.getHeight();
                slideIv.setLayoutParams(slideParams);

                slideIv.setScaleType(ImageView.ScaleType.FIT_XY);
                slideIv.setImageBitmap(bitmap);
            }
        }

        // Checked after every callback, so the floor is revealed by whichever image arrives
        // second.
        if (canShowBgImg.get() && canShowSlideImg.get()) {
            setVisibility(VISIBLE);
            // Removes the color fill set by resetDefault.
            setBackgroundDrawable(null);

            slideIv.setVisibility(VISIBLE);
            clickArea.bringToFront();

            bgIv.setVisibility(VISIBLE);
            // Raised after clickArea, so the background image ends up on top among its siblings.
            bgIv.bringToFront();
        }
    }

    @Override
    protected void onLoadingBgFailedOnMainThread(String key, JDFailReason failReason) {
        // Any other failure key leaves the floor visible with the color fill and both images
        // hidden.
        if ("dismissFloor".equals(key)) {//异常
            setVisibility(GONE);
        } else {
            resetDefault();
        }
    }

    @Override
    public void onRefreshView() {
        // The floor event's thread hands the refresh to the main thread: the sizes below are views' work.
        if (!isMainThread()) {
            AsyncExecutor.post(new SafeRunnable() {
                @Override
                protected void safeRun() {
                    onRefreshView();
                }
            });
            return;
        }
        // Cleared before sizing so that bitmaps for the new data are accepted again.
        canShowBgImg.set(false);
        canShowSlideImg.set(false);
        checkLayoutSize();
        // The scroll reset and the color fill run in a posted task, after the sizing above.
        AsyncExecutor.post(new SafeRunnable() {
            @Override
            protected void safeRun() {
                scrollView.scrollTo(0, 0);
                resetDefault();
            }
        });
    }

    /**
     * 数据加载失败默认显示
     */
    final void resetDefault() {
        // Runs after each refresh and on any failure not keyed "dismissFloor"; the floor itself
        // stays visible.
        bgIv.setVisibility(GONE);
        slideIv.setVisibility(GONE);
        setBackgroundDrawable(drawable);
    }
}

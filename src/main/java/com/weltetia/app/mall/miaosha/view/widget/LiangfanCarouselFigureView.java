/*
 * Wraps a CarouselFigureViewPager in a FrameLayout, with a row of dot cursors overlaid at the
 * bottom centre that mark the current page. setupCarousel must run first because it creates the
 * pager and the cursor row. After that, createCursor builds one dot per page and lights the one
 * for the current item. Each page selection swaps which dot is lit and, when auto play is on,
 * posts a delayed message to the CarouselHandler carrying the current item and a fresh time token.
 * Pause and resume come either from direct calls or from EventBus events the view receives while
 * attached.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.adapter.LiangfanCarouseFigureImagePagerAdapter;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanEvent;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureViewPager;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

public class LiangfanCarouselFigureView extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Created lazily by the first setupCarousel call and reused by later calls.
     */
    protected CarouselFigureViewPager pager;

    /**
     * Width in pixels of each cursor dot image.
     */
    private int cursorWidth;
    // 轮播图游标图片的高度
    private int cursorHeight;
    // 轮播图游标图片之间的间隔
    private int cursorSpace;

    /**
     * Holds one ImageView dot per page and is added to this view by the first createCursor call
     * that has two or more pages.
     */
    private LinearLayout cursorContent;
    /**
     * The drawable for the lit dot of the current page; normalResource is used for the other dots.
     */
    private int lightResource;
    private int normalResource;
    private int oldCursorPosition; // 上一个游标位置
    private boolean isAutoPlay;// 是否自动播放
    long token = -1; // 自动滚屏的标志

    private BaseActivity activity;

    /**
     * Receives the delayed auto-scroll messages; all of them are dropped when the view detaches
     * from the window.
     */
    private Handler handler;

    boolean isCarousel;
    boolean isPause;

    public LiangfanCarouselFigureView(Context context) {
        super(context);
        cursorWidth = DPIUtil.dip2px(13);
        cursorHeight = DPIUtil.dip2px(13);
        cursorSpace = DPIUtil.dip2px(7);
        lightResource = R.drawable.icon_gallery_point_white;
        normalResource = R.drawable.icon_gallery_point_grey;
        handler = new CarouselHandler(this);

    }

    public LiangfanCarouselFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cursorWidth = DPIUtil.dip2px(13);
        cursorHeight = DPIUtil.dip2px(13);
        cursorSpace = DPIUtil.dip2px(7);
        lightResource = R.drawable.icon_gallery_point_white;
        normalResource = R.drawable.icon_gallery_point_grey;
        handler = new CarouselHandler(this);
    }

    /**
     * Only the first call builds the pager and the cursor row. Later calls update the flags and
     * pass the RecyclerView on to the pager again, but the height, offscreen limit and bottom
     * margin given to them are ignored.
     */
    public void setupCarousel(final BaseActivity activity, final RecyclerView recyclerView,
                              int height, boolean isCarousel, boolean isAutoPlay, int cursorBottomMargin, int offscreenPageLimit) {
        this.activity = activity;
        this.isCarousel = isCarousel;
        this.isAutoPlay = isAutoPlay;
        if (pager == null) {
            pager = new CarouselFigureViewPager(activity);
            pager.setOffscreenPageLimit(offscreenPageLimit);
            pager.setPassThroughTouch(true);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            layoutParams.setMargins(0, 0, 0, 0);
            pager.setLayoutParams(layoutParams);
            pager.setOnPageChangeListener(this);
            addView(pager);
        }
        if (cursorContent == null) {
            cursorContent = new LinearLayout(getContext());
            LayoutParams cursorDes = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // A bottom margin of zero or less falls back to 6dp.
            cursorDes.setMargins(0, 0, 0, cursorBottomMargin > 0 ? cursorBottomMargin : DPIUtil.dip2px(6));
            cursorDes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            cursorContent.setPadding(0, 0, 0, 0);
            cursorContent.setOrientation(LinearLayout.HORIZONTAL);
            cursorContent.setLayoutParams(cursorDes);
        }
        pager.setupCarousel(recyclerView, isCarousel);
    }

    /**
     * Turns on both carousel mode and auto play and uses the 6dp default cursor margin.
     */
    public void setupCarouselDefault(final BaseActivity activity, final RecyclerView recyclerView,
                                     int height, int offscreenPageLimit) {
        setupCarousel(activity, recyclerView, height, true, true, 0, offscreenPageLimit);
    }

    /**
     * Needs setupCarousel to have run first, since both cursorContent and pager are dereferenced
     * here.
     */
    public void createCursor(int size) {
        if (Log.D) {
            Log.d("LiangfanCarouselFigureView", " -->> createCursor size = " + size);
        }
        // No pages hides the whole carousel; a single page keeps the carousel visible but hides
        // the dots.
        if (size < 1) {
            setVisibility(GONE);
            return;
        }
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        if (size < 2) {
            cursorContent.setVisibility(GONE);
            return;
        } else if (cursorContent.getVisibility() == GONE) {
            cursorContent.setVisibility(VISIBLE);
        }
        // The dots are rebuilt from scratch so that a changed page count leaves no stale dots. For
        // example, size 3 gives three 13dp dots, each with a 7dp gap to its right.
        cursorContent.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cursorWidth, cursorHeight);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(0, 0, cursorSpace, 0);
        for (int i = 0; i < size && size > 1; i++) {
            ImageView cursor =
                    new SimpleDraweeView(activity);
            cursor.setLayoutParams(layoutParams);
            cursor.setScaleType(ImageView.ScaleType.CENTER);
            cursor.setImageResource(normalResource);
            cursorContent.addView(cursor);
        }
        // 点亮当前页对应的游标
        openLight(pager.getRealPosition(pager.getCurrentItem()));
        // The row is added only once, which keeps repeated createCursor calls from attaching it
        // twice.
        if (cursorContent.getParent() == null) {
            addView(cursorContent);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        closeLight(oldCursorPosition);
        openLight(position);
        autoChangeViewPagerPosition(4000);
    }

    /**
     * 自动切换轮播图，间隔为millisec
     * @param millisec
     */
    final synchronized void autoChangeViewPagerPosition(final int millisec) {
        if (pager == null || !isAutoPlay) {
            return;
        }
        // Each scheduled message carries the pager item it was posted from in what and the time
        // token in obj.
        token = System.currentTimeMillis();
        Message message = Message.obtain();
        message.what = pager.getCurrentItem();
        message.obj = token;
        handler.sendMessageDelayed(message, millisec);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * An index with no dot gives a null child, so positions outside the row are silently ignored.
     */
    private void closeLight(int oldPosition) {
        if (cursorContent != null) {
            ImageView cursor = (ImageView) cursorContent.getChildAt(oldPosition);
            if (cursor != null) {
                cursor.setImageResource(normalResource);
            }
        }
    }

    private void openLight(int newPosition) {
        if (cursorContent != null) {
            ImageView cursor = (ImageView) cursorContent.getChildAt(newPosition);
            if (cursor != null) {
                cursor.setImageResource(lightResource);
            }
        }
        // This is recorded even when no dot exists at newPosition, so the next closeLight targets
        // that same index.
        oldCursorPosition = newPosition;
    }

    /**
     * Replaces the token with a newer time, so it no longer matches the token held by any message
     * already posted.
     */
    public void onPause() {
        token = System.currentTimeMillis();
        isPause = true;
    }

    /**
     * Resuming schedules the first auto step sooner, after 2000 ms, than the 4000 ms used after a
     * page change.
     */
    public void onResume() {
        isPause = false;
        autoChangeViewPagerPosition(2000);

    }

    public void postImageClick(final LiangfanCarouseFigureImagePagerAdapter.DataSource2 advertiseType) {
        if (activity == null || pager == null || advertiseType == null) {
            return;
        }
        activity.post(new CarouselInitTask(this, advertiseType));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard stops repeated attaches from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // Passing null removes every pending callback and message, so no auto-scroll messages
            // still waiting are handled after detach.
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * EventBus calls this on the main thread for events posted while the view is registered.
     * Scrolling and pause events pause the carousel, scroll-stop and resume events resume it, and
     * each acts only if the event is a LiangfanEvent.
     */
    public void onEventMainThread(BaseEvent event) {
        String eventType = event.getType();
        switch (eventType) {
            case "LIANGFAN.EVENT.SCROLLING":
            case "LIANGFAN.EVENT.ONPAUSE":
                if (event instanceof LiangfanEvent) {
                    onPause();
                }
                break;
            case "LIANGFAN.EVENT.SCROLL.STOP":
            case "LIANGFAN.EVENT.ONRESUME":
                if (event instanceof LiangfanEvent) {
                    onResume();
                }
                break;

            default:
                break;
        }
    }


}

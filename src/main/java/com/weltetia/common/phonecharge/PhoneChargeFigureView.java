/*
 * Shows a banner carousel: a FrameLayout holding a PhoneChargeFigureViewPager and a horizontal row
 * of page dots anchored at the bottom-left. Both constructors create the auto-scroll handler, then
 * setupViewPager adds the 90dp-high pager and calls its init, which starts loading banner data.
 * createCursor builds one dot for each page when there are at least two, and highlights the
 * current page. On each page selection the old dot turns grey, the new one turns white, and a
 * delayed message is queued on scrollHandler; cancelAutoScroll removes the message tagged with the
 * current page.
 */
package com.weltetia.common.phonecharge;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

public class PhoneChargeFigureView extends FrameLayout implements ViewPager.OnPageChangeListener {

    /** 轮播图ViewPager */
    PhoneChargeFigureViewPager viewPager;
    /** 游标容器 */
    private LinearLayout cursorLayout;
    private int pointSpacing = DPIUtil.dip2px(1);
    private int pointMargin = pointSpacing;
    /** 当前点 */
    private int currentPosition;
    /**
     * 上次自动滚动的时间
     */
    long lastScrollTime = -1;
    /**
     * Delay in milliseconds between a page selection or schedule call and its queued auto-scroll
     * message: 5000 ms, or 5 seconds.
     */
    private final int autoScrollDelay = 5000;

    public PhoneChargeFigureView(Context context) {
        super(context);
        // The handler is created before setupViewPager, so scrollHandler is set by the time the
        // pager is initialised.
        scrollHandler = new AutoScrollHandler(this);
		// The cast requires the hosting context to be a BaseActivity; any other context throws
		// ClassCastException.
		setupViewPager((BaseActivity)context, DPIUtil.dip2px(90), true);
    }

    public PhoneChargeFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollHandler = new AutoScrollHandler(this);
        setupViewPager((BaseActivity)context, DPIUtil.dip2px(90), true);
    }

    /**
     * 初始化ViewPager
     *
     * @param activity
     * @param height
     * @param useCache
     */
    private void setupViewPager(BaseActivity activity, int height, boolean useCache) {
        // The null checks mean a repeated call does not add a second pager or dot row.
        if (viewPager == null) {
            viewPager = new PhoneChargeFigureViewPager(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            lp.setMargins(0, 0, 0, 0);

            viewPager.setPadding(0, 0, 0, 0);
            viewPager.setLayoutParams(lp);
            viewPager.setOnPageChangeListener(this);
            // The pager only stores this runnable.
            viewPager.setScrollCallback(new PageScrollRunnable(this));
            addView(viewPager);
        }

        // The dot row is built here but added to the view only in createCursor, once there are at
        // least two pages.
        if (cursorLayout == null) {
            cursorLayout = new LinearLayout(getContext());
            LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp2.setMargins(DPIUtil.dip2px(13), 0, 0, DPIUtil.dip2px(10));
            lp2.gravity = Gravity.BOTTOM;
            cursorLayout.setPadding(0, 0, 0, 0);
            cursorLayout.setOrientation(LinearLayout.HORIZONTAL);
            cursorLayout.setLayoutParams(lp2);
        }

        viewPager.init(activity, this, true);
    }

    /**
     * 创建游标栏
     */
    public final void createCursor(int size) {
        if (Log.D) {
			Log.d("PhoneChargeFigureView", " -->> createCursor size = " + size);
        }
        // A size of 0 or less is ignored, a size of 1 hides the dots, and a size of 2 or more
        // clears and rebuilds them.
        if (size > 0) {
            if (size < 2) {
                cursorLayout.setVisibility(View.GONE);
            } else {
                cursorLayout.setVisibility(View.VISIBLE);
                cursorLayout.removeAllViews();
                for (int i = 0; i < size && size > 1; i++) {
                    View cursor = ImageUtil.inflate(R.layout.cursor_item, null);
                    ImageView image = (ImageView) (cursor.findViewById(R.id.cursor_item_image));
                    // Each dot is a 13dp square with a 7dp right margin and starts grey.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DPIUtil.dip2px(13), DPIUtil.dip2px(13));
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.setMargins(0, 0, DPIUtil.dip2px(7), 0);
                    image.setLayoutParams(layoutParams);
                    image.setScaleType(ImageView.ScaleType.CENTER);
                    image.setImageResource(R.drawable.icon_gallery_point_grey);
                    cursorLayout.addView(cursor);
                }
                // After a rebuild, the pager's current item gets the white dot.
                updateCursor(viewPager.getCurrentItem());
                // The row is attached only once, even when createCursor runs again.
                if (cursorLayout.getParent() == null) {
                    addView(cursorLayout);
                }
            }
        }
    }

    /**
     * 更新viewpage状态
     * 
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        // currentPosition still holds the previous page, so that page's dot can be greyed before
        // the new one is highlighted.
        int oldPostion = currentPosition;
        if (cursorLayout != null) {
            ImageView oldImageView = (ImageView)cursorLayout.getChildAt(oldPostion);

            if (oldImageView != null) {
                oldImageView.setImageResource(R.drawable.icon_gallery_point_grey);
            }
        }
        updateCursor(position);
        // Each page selection queues another delayed message.
        scheduleAutoScroll();
    }

    /**
     * 自动滚动消息处理
     */
    private Handler scrollHandler;

    /**
     * 开始自动滚动
     */
    synchronized final void scheduleAutoScroll() {
        if (viewPager != null) {
            lastScrollTime = System.currentTimeMillis();
            // The message's what field carries the current page index and its obj field carries
            // the timestamp just stored, so that time is also left in lastScrollTime.
            Message msg = scrollHandler.obtainMessage();
            msg.what = viewPager.getCurrentItem();
            msg.obj = lastScrollTime;
            scrollHandler.sendMessageDelayed(msg, autoScrollDelay);
        }
    }

    /**
     * 取消自动滚动
     */
    public final void cancelAutoScroll() {
        // Only messages tagged with the current page index are removed; messages queued under a
        // different index stay queued.
        if (scrollHandler != null && scrollHandler.hasMessages(viewPager.getCurrentItem())) {
            scrollHandler.removeMessages(viewPager.getCurrentItem());
        }
    }

    /**
     * 更新游标栏
     * 
     * @param position
     */
    private void updateCursor(int position) {
        if (cursorLayout != null) {
            ImageView currentImageView = (ImageView)cursorLayout.getChildAt(position);

            if (currentImageView != null) {
                currentImageView.setImageResource(R.drawable.icon_gallery_point_white);
            }
        }
        // Stored so that the next onPageSelected knows which dot to grey.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
}

/*
 * Shows a paging carousel with a row of dot indicators, advances it on a timer, and pauses and
 * resumes it on channel scroll events. init must run first: it builds the pager and the indicator
 * row once and binds the pager to its container. createCursor, setCallback and the light methods
 * all rely on those views. Page changes reach onPageSelected, which moves the lit dot from
 * oldCursorPosition to the new index and schedules the next advance through the handler. Each
 * scheduled message carries the pager's current item and the token value at scheduling time;
 * onPause and every new schedule overwrite token.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.common.event.ChannelInnerScrollEvent;
import com.weltetia.common.sample.jshop.Entity.JshopMiaoShaFloorItem;
import com.weltetia.common.sample.jshop.adapter.JshopMiaoShaFloorAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

/**
 *<br><b>正在秒杀的封装</b>
 */
public class JshopMiaoShaFloorView extends FrameLayout implements ViewPager.OnPageChangeListener {

    protected JshopMiaoshaViewPager viewPager;

    BaseActivity activity;

    private String id;

    /**
     * 滚动指示器
     */
    private LinearLayout cursorContent;

    /**
     * 控制是否循环播放广告
     */
    boolean isCarousel;

    /**
     * 是否自动轮播
     */
    private boolean isAutoPlay;

    public JshopMiaoShaFloorItem floorItem;

    private JshopMiaoShaFloorAdapter.MiaoShaFloorDataSource floorCallback = null;

    /**
     * 设置滚动指示器的控件宽高
     */
    private int cursorWidth = DPIUtil.dip2px(13);
    private int cursorHeight = DPIUtil.dip2px(13);
    /**
     * 当前选中的位置
     */
    private int oldCursorPosition;
    /**
     * 设置滚动指示器的空间间距
     */
    private int cursorSpace = DPIUtil.dip2px(7);
    /**
     * 发光控件资源
     */
    private int lightResource = R.drawable.jshop_light_point_active;

    /**
     * 未发光控件资源
     */
    private int normalResource = R.drawable.jshop_light_point_inactive;


    boolean isPause;

    /**
     * Timestamp of the latest schedule or pause, and -1 until the first one; each delayed message
     * stores the value current when it was sent in obj.
     */
    long token = -1L;

    /**
     * Handler bound to this view that receives the delayed auto-advance messages.
     */
    private Handler handler = new MiaoShaFloorHandler(this);

    private boolean isFirstScroll = true;

    private View anchorView;

    public JshopMiaoShaFloorView(Context context) {
        super(context);
    }

    public JshopMiaoShaFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 第一次加载数据设置界面
     *
     * @param activity
     * @param container              ViewPager容器
     * @param height
     * @param isCarousel             是否循环播放广告
     * @param isAutoPlay             是否自动轮播
     * @param cursorContentMarginTop 滚动指示器的底部间距，不大于0时使用默认值
     */
    public void init(BaseActivity activity, ViewGroup container, int height, boolean isCarousel, boolean isAutoPlay, int cursorContentMarginTop) {
        this.activity = activity;
        this.isCarousel = isCarousel;
        this.isAutoPlay = isAutoPlay;
        // Guarded so that repeated init calls reuse the existing pager instead of adding a second
        // one; height only takes effect on the first call.
        if (viewPager == null) {
            viewPager = new JshopMiaoshaViewPager(activity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            layoutParams.setMargins(0, 0, 0, 0);
            viewPager.setLayoutParams(layoutParams);
            // The pager overrides setOnPageChangeListener to only store the listener, so this view
            // becomes its outer listener; the actual ViewPager registration happens in
            // initCarousel further down.
            viewPager.setOnPageChangeListener(this);

            addView(viewPager);
        }
        // The indicator row is built here, but only createCursor adds it to this layout, and only
        // once there are at least two pages.
        if (cursorContent == null) {
            cursorContent = new LinearLayout(getContext());
            FrameLayout.LayoutParams cursorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The value is used as the bottom margin of a row that sits at bottom centre; 0 or a
            // negative value falls back to 6dp.
            if (cursorContentMarginTop <= 0) {
                cursorContentMarginTop = DPIUtil.dip2px(6);
            }
            cursorParams.setMargins(0, 0, 0, cursorContentMarginTop);
            cursorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            cursorContent.setPadding(0, 0, 0, 0);

            cursorContent.setOrientation(LinearLayout.HORIZONTAL);
            cursorContent.setLayoutParams(cursorParams);
        }

        // Runs on every init call, so the container and carousel flag are refreshed even when the
        // pager already exists.
        viewPager.initCarousel(container, isCarousel);
    }

    /**
     * scrollview和viewPager中添加滚动指示器
     *
     * @param size
     */
    public void createCursor(final int size) {
        if (Log.D) {
            Log.d("JshopMiaoShaFloorView", " -->> createCursor size = " + size);
        }
        //没有图片则隐藏整个控件
        if (size < 1) {
            // A size of zero or less hides the whole floor, pager included; a later call with a
            // positive size makes it visible again.
            this.setVisibility(GONE);
        } else {
            if (this.getVisibility() == GONE) {
                this.setVisibility(VISIBLE);
            }
            //只有一张图则隐藏滚动指示器
            if (size < 2) {
                // With a single page, dots left over from an earlier call are kept, but hidden
                // with the row.
                cursorContent.setVisibility(GONE);
            } else {
                if (cursorContent.getVisibility() == GONE) {
                    cursorContent.setVisibility(VISIBLE);
                }

                // Clearing first makes the dot count match size on repeated calls instead of
                // adding to the old dots.
                cursorContent.removeAllViews();
                // All dots share one params object: each is cursorWidth by cursorHeight with
                // cursorSpace to its right, so 3 dots take 3 × 13dp + 3 × 7dp = 60dp, including
                // the last gap.
                LinearLayout.LayoutParams sizeParams = new LinearLayout.LayoutParams(cursorWidth, cursorHeight);
                sizeParams.gravity = Gravity.CENTER;
                sizeParams.setMargins(0, 0, cursorSpace, 0);

                for (int i = 0; i < size; i++) {
                    if (size <= 1) {
                        break;
                    }
                    SimpleDraweeView view = new SimpleDraweeView(activity);
                    view.setLayoutParams(sizeParams);
                    // 设置显示方式
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    view.setImageResource(normalResource);
                    cursorContent.addView(view);
                }

                // Lights the dot for the data index rather than the raw pager index: in carousel
                // mode with 3 real pages (adapter count 5) and current item 1, getRealPosition
                // gives 0; this also resets oldCursorPosition.
                openLight(viewPager.getRealPosition(viewPager.getCurrentItem()));
                // Added only once; later calls reuse the row that is already attached.
                if (cursorContent.getParent() == null) {
                    addView(cursorContent);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 页面选中后切换指示器焦点并继续自动轮播
     *
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        //关闭上一个图标焦点
        closeLight(oldCursorPosition);
        //打开需要置焦点的图标
        openLight(position);
        // Every selection restarts the 4-second schedule from the new page; nothing is sent unless
        // auto play is on.
        autoChangeViewPagerPosition(4000);
    }

    /**
     * @param timeInMs 轮播间隔 毫秒
     *                 自动播放，定时切换ViewPager的position
     */
    final synchronized void autoChangeViewPagerPosition(int timeInMs) {
        // Does nothing before init or when auto play is off.
        if (viewPager != null && isAutoPlay) {
            // A fresh token marks this as the newest schedule; what holds the pager item current
            // at scheduling time, not the target page.
            token = System.currentTimeMillis();
            Message message = Message.obtain();
            message.what = viewPager.getCurrentItem();
            message.obj = token;
            handler.sendMessageDelayed(message, timeInMs);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 关闭index的图标发光
     *
     * @param index
     */
    private void closeLight(int index) {
        if (cursorContent != null) {
            // getChildAt returns null for an index outside the row, for example before any dots
            // exist, so the call then does nothing.
            ImageView img = (ImageView) cursorContent.getChildAt(index);
            if (img != null) {
                img.setImageResource(normalResource);
            }
        }
    }

    /**
     * 打开index的图标发光
     *
     * @param index
     */
    private void openLight(int index) {
        if (cursorContent != null) {
            ImageView img = (ImageView) cursorContent.getChildAt(index);
            if (img != null) {
                img.setImageResource(lightResource);
            }
        }
        // Recorded even when no dot exists at index, so the next closeLight targets this index.
        oldCursorPosition = index;
    }


    /**
     * 暂停轮播时调用此方法
     */
    public void onPause() {
        // Queued messages are not removed; only token is replaced, so they no longer carry the
        // current value.
        token = System.currentTimeMillis();
        isPause = true;
    }


    /**
     * 继续轮播时调用此方法
     */
    public void onResume() {
        isPause = false;
        // Resume waits 2 seconds, shorter than the 4 seconds used after a page change.
        autoChangeViewPagerPosition(2000);
    }

    /**
     * 保存回调并在主线程中绑定数据
     *
     * @param callback
     */
    public void setCallback(JshopMiaoShaFloorAdapter.MiaoShaFloorDataSource callback) {
        // All three must be non-null, so a call made before init drops the callback without any
        // error.
        if (activity != null && viewPager != null && callback != null) {
            this.floorCallback = callback;
            // The binding is deferred: the callback and this view go to a setup task queued
            // through the activity's post.
            activity.post(new MiaoShaFloorSetupTask(this,callback));
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checked because attach can occur more than once and the bus must not hold a duplicate
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(BaseEvent event) {
        // An event applies to this floor when it carries no message, when this view has no id, or
        // when the message equals id.
        if (event.getMessage() == null || TextUtils.isEmpty(id) || id.equals(event.getMessage())) {
            switch (event.getType()) {
                // Any scroll start or channel pause stops auto play, whether or not the floor is
                // visible.
                case "channel_module_on_scroll":
                case "channel_module_onpause":
                    onPause();
                    break;
                case "channel_module_scroll_stop":
                case "channel_module_onresume":
                    // Only a ChannelInnerScrollEvent resumes play, and only when its scroll offset
                    // and visible height put this floor on screen, or anchorView once it is set
                    // and the first scroll is past; other event classes with these types are
                    // ignored.
                    if (event instanceof ChannelInnerScrollEvent) {
                        if (!isFirstScroll && anchorView != null) {
                            if (isVisibleInWindow(((ChannelInnerScrollEvent) event).getScrollY(), ((ChannelInnerScrollEvent) event).getVisibleHeight(), anchorView.getTop(), anchorView.getHeight())) {
                                onResume();
                            }
                        } else {
                            if (isVisibleInWindow(((ChannelInnerScrollEvent) event).getScrollY(), ((ChannelInnerScrollEvent) event).getVisibleHeight(), this.getTop(), this.getHeight())) {
                                onResume();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 父控件滚动是否露出此view
     *
     * @param scrollY
     * @param height
     * @param top
     * @param myHeight
     * @return
     */
    public boolean isVisibleInWindow(int scrollY, int height, int top, int myHeight) {
        // True when scrollY lies in [top - height, top + myHeight], both edges included. For
        // example, with top 1000, myHeight 300 and a window height of 800, any scrollY from 200
        // (the window bottom reaches the view top) to 1300 (the window top reaches the view
        // bottom) counts as visible.
        return scrollY <= top + myHeight && scrollY >= top - height;
    }

    public JshopMiaoShaFloorAdapter.MiaoShaFloorDataSource getFloorCallback() {
        return floorCallback;
    }
}

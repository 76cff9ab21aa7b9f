/*
 * Shows a floor's ad pictures as a stack of swipeable cards over an optional background image,
 * with a number cursor for the front card and a timer that advances the stack. initView inflates
 * one of two layouts, chosen by style, and configures how the stacked cards are offset, scaled and
 * faded. update sizes the views from the floor's design width, and it builds a new adapter and
 * cursor only when the floor number changes. Autoplay is driven through token: each scheduling
 * call stamps the current time into both token and a delayed message for PicAutoChangeHandler.
 * Touch-down and update reset token to -1, and pause restamps it. A fling rotates the adapter,
 * moves the cursor and schedules the timer again.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.BabelSwipePicAdapter;
import com.weltetia.common.babel.view.view.BabelBackgroundUtils;
import com.weltetia.common.babel.view.view.carousel.CustomSwipeFlingAdapterView;
import com.weltetia.common.babel.view.view.carousel.SwipeFlingAdapterView;
import com.weltetia.common.babel.view.view.carousel.cursor.NumberCursorLayout;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class BabelCarouselSwipePicView extends RelativeLayout implements FloorView<FloorEntity>,
        SwipeFlingAdapterView.ItemClickListener, SwipeFlingAdapterView.FlingListener {

    CustomSwipeFlingAdapterView swipeView;
    private BabelSwipePicAdapter picAdapter;
    private NumberCursorLayout cursorLayout;
    private int bottomMargin;
    private String id;
    private int height;
    boolean isPause;
    private int floorNum = -1;
    /**
     * Stamp of the latest autoplay request. It is -1 after a touch-down or an update, and a fresh
     * time after a pause.
     */
    long token = -1;
    private int edgePadding = DensityUtils.dp2px(30);
    /**
     * Autoplay messages are queued here on the main looper; detaching the view removes all of
     * them.
     */
    private Handler handler = new PicAutoChangeHandler(this, Looper.getMainLooper());
    private SimpleDraweeView backgroundImage;
    private String style;
    private FloorEntity floorEntity;

    public BabelCarouselSwipePicView(Context context) {
        super(context);
    }

    public BabelCarouselSwipePicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabelCarouselSwipePicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once update has computed a positive height, the view measures at exactly that height
        // whatever the parent asks. Before that, the parent's height spec is used.
        super.onMeasure(widthMeasureSpec, height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    @Override
    public void initView(String styleId) {
        removeAllViews();
        style = styleId;
        if ("guanggao_lunbo_2".equals(styleId)) {
            // Both styles use the same 68dp bottom margin; only the inflated layout differs.
            bottomMargin = DensityUtils.dp2px(68);
            ImageUtil.inflate(getContext(), R.layout.babel_swipe_fling_pic_high_view, this);
        } else {
            bottomMargin = DensityUtils.dp2px(68);
            ImageUtil.inflate(getContext(), R.layout.babel_swipe_fling_pic_view, this);
        }
        backgroundImage = (SimpleDraweeView) findViewById(R.id.swipe_pic_bg);
        swipeView = (CustomSwipeFlingAdapterView) findViewById(R.id.swipe_view);
        swipeView.setSwipeEnabled(true);
        swipeView.setFlingListener(this);
        swipeView.setItemClickCallback(this);
        cursorLayout = (NumberCursorLayout) findViewById(R.id.cursor_layout);
        cursorLayout.setTextAlpha(1f);
        RelativeLayout.LayoutParams layoutParams;
        if ("guanggao_lunbo_2".equals(styleId)) {
            // Stack height is card height plus the top edge padding plus the bottom margin, for
            // example 615dp + 30dp + 68dp for the tall style, at full screen width.
            layoutParams = new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(), DensityUtils.dp2px(615) + edgePadding + bottomMargin);
            // Per-depth settings for the stacked cards: index 0, the front card, has no offset or
            // scale, and the last entry repeats the third one's offset and scale with alpha 0.
            swipeView.setTranslations(new int[]{0, DensityUtils.dp2px(142), DensityUtils.dp2px(234), DensityUtils.dp2px(234)});
            swipeView.setScales(new float[]{0, 0.15f, 0.34f, 0.34f});
            swipeView.setAlphas(new float[]{1, 1, 1, 0});
        } else {
            layoutParams = new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(), DensityUtils.dp2px(328) + edgePadding + bottomMargin);
            swipeView.setTranslations(new int[]{0, DensityUtils.dp2px(56), DensityUtils.dp2px(100), DensityUtils.dp2px(100)});
            swipeView.setScales(new float[]{0, 0.08f, 0.16f, 0.16f});
            swipeView.setAlphas(new float[]{1, 1, 1, 0});
        }
        swipeView.setLayoutParams(layoutParams);
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        // Resetting token on every update means no message queued earlier carries the current
        // stamp.
        token = -1;
        this.floorEntity = floorEntity;
        // 设置偏移量
        int configOffset = 0;
        // 设置视图的上边距
        if (floorEntity.width > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) swipeView.getLayoutParams();
            if (floorEntity.configEntity != null) {
                // Config x and y are in design pixels. They are scaled by screen width over floor
                // width, then pulled back by edgePadding. For example, y = 100 with width 750 on a
                // 1080px screen gives 144px minus 30dp.
                layoutParams.topMargin = (int) (floorEntity.configEntity.y * DensityUtils.getScreenWidth() / floorEntity.width) - edgePadding;
                configOffset = (int) (floorEntity.configEntity.x * DensityUtils.getScreenWidth() / floorEntity.width) - edgePadding;
            }
            swipeView.setLayoutParams(layoutParams);
            // The product is taken before dividing: a 1080px screen with height 400 and width 750
            // gives 576px. When width is not positive, the previous height (initially 0) stays.
            height = DensityUtils.getScreenWidth() * floorEntity.height / floorEntity.width;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(), height);

        backgroundImage.setLayoutParams(layoutParams);
        // 设置背景
        boolean isAdCount = true; // 广告栏中的广告个数是否显示，默认显示
        int adCountColor = Color.BLACK;
        if (floorEntity.configEntity != null) {
            // 是否使用背景图片
            if ("1".equals(floorEntity.configEntity.bgStyle)) {
                JDImageUtils.displayImage(floorEntity.configEntity.backgroundImgUrl, backgroundImage);
                setBackgroundColor(Color.TRANSPARENT);
            } else {
                backgroundImage.setImageDrawable(null);
                // Without a background image, the image is cleared and the view takes either the
                // page background or the floor's colour, falling back to transparent when the
                // colour cannot be parsed.
                BabelBackgroundUtils.setBackground(floorEntity.isBgColorSameWithPageBg(), this, BabelColorUtils.parseColor(floorEntity.backgroundColor, Color.TRANSPARENT));
            }
            // The ad count shows only when showAdCount is exactly "1". Without a config it stays
            // shown, in black.
            isAdCount = "1".equals(floorEntity.configEntity.showAdCount);
            adCountColor = BabelColorUtils.parseColor(floorEntity.configEntity.adCountColor, Color.TRANSPARENT);
        }

        // 设置内容
        if (floorEntity.adsList != null && floorEntity.adsList.size() > 0) {
            // 当前页面正在展示同一层楼，并且已经初始化过了，直接开始自动轮播
            if (floorNum == floorEntity.p_localFloorNum) {
                autoChangeViewPagerPosition(4000);
            } else {
                // A different floor number rebuilds the id, card size, adapter and cursor. When
                // adsList is null or empty neither branch runs, so token stays -1 and no autoplay
                // is scheduled.
                floorNum = floorEntity.p_localFloorNum;
                id = floorEntity.p_babelId;
                FrameLayout.LayoutParams picLayoutParams;
                if ("guanggao_lunbo_2".equals(style)) {
                    picLayoutParams = new FrameLayout.LayoutParams(
                            DensityUtils.dp2px(462), DensityUtils.dp2px(616));
                } else {
                    picLayoutParams = new FrameLayout.LayoutParams(
                            DensityUtils.dp2px(582), DensityUtils.dp2px(328));
                }
                // Card margins leave edgePadding above and to the left, 50dp to the right and
                // bottomMargin below, matching the space initView added to the stack height.
                picLayoutParams.leftMargin = edgePadding;
                picLayoutParams.topMargin = edgePadding;
                picLayoutParams.rightMargin = DensityUtils.dp2px(50);
                picLayoutParams.bottomMargin = bottomMargin;
                // configOffset is the scaled horizontal config offset, or 0 when the floor has no
                // config.
                picAdapter = new BabelSwipePicAdapter(getContext(), floorEntity.adsList, picLayoutParams, configOffset, style);
                swipeView.setAdapter(picAdapter);

                // 初始化光标
                cursorLayout.setVisibility(isAdCount ? View.VISIBLE : View.INVISIBLE);
                cursorLayout.setTextColor(adCountColor);
                cursorLayout.setTextSize(DensityUtils.dp2px(36), DensityUtils.dp2px(24));
                cursorLayout.createCursor(picAdapter.getCount(), false);
                // The cursor starts on the adapter's first position, so it matches the front card.
                cursorLayout.toggleCursor(picAdapter.getFirstPosition());

                // 延迟发送消息，开启第一批的自动轮播
                autoChangeViewPagerPosition(4000);
            }
        }
    }

    /**
     * 自动切换ViewPager
     */
    private synchronized void autoChangeViewPagerPosition(int delay) {
        if (swipeView != null) {
            // This is skipped until initView has set swipeView. Each call queues another message
            // without removing earlier ones, and those earlier messages carry older stamps than
            // the newest token.
            token = System.currentTimeMillis();
            Message msg = Message.obtain();
            msg.obj = token;
            handler.sendMessageDelayed(msg, delay);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (floorEntity != null) {
            // Padding is recomputed from dp, and floorNum is reset so that the next update
            // rebuilds the adapter for the freshly inflated views. Nothing happens if no floor has
            // been bound yet.
            edgePadding = DensityUtils.dp2px(30);
            floorNum = -1;
            initView(style);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching restarts the timer; detaching removes every queued message, so a detached view
        // gets no autoplay ticks.
        autoChangeViewPagerPosition(4000);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:// 当手指按下的时候
                // Touch-down clears token so that no pending tick carries the current stamp during
                // a drag. Lifting or cancelling schedules a fresh 4000ms tick, and the event is
                // always passed on to super.
                token = -1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 当手指松开时，自动切换时间
                autoChangeViewPagerPosition(4000);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onEventMainThread(BaseEvent event) {
        if (event.getMessage() != null && !TextUtils.isEmpty(id) && id.equals(event.getMessage())) {
            switch (event.getType()) {
                case "babel_module_onpause":// 页面不可见了
                    onPause();
                    break;
                case "babel_module_onresume":// 页面又可见了
                    onResume();
                    break;
                default:
                    break;
            }
        }
    }

    public void onPause() {
        // Pausing restamps token with a time that no queued message carries and sets isPause.
        // onResume clears the flag and schedules a new tick.
        token = System.currentTimeMillis();
        isPause = true;
    }

    public void onResume() {
        isPause = false;
        autoChangeViewPagerPosition(4000);
    }

    @Override
    public void removeFirstObjectInAdapter(boolean isLeft) {
        // A left fling moves the front picture to the end; otherwise the last picture comes to the
        // front. picAdapter exists only after an update with ads.
        if (isLeft) {
            picAdapter.moveFirstToEnd();
        } else {
            picAdapter.moveLastToFront();
        }
        // The cursor follows the new first position, and the timer restarts from the fling.
        cursorLayout.toggleCursor(picAdapter.getFirstPosition());
        autoChangeViewPagerPosition(4000);
    }

    @Override
    public void onRightCardExit(Object dataObject) {
    }

    @Override
    public void onLeftCardExit(Object dataObject) {
    }

    @Override
    public void onScroll(float v, float v2) {
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
    }

    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {
        // Only PicEntity items that have a jump react to a click; any other item is ignored.
        if (dataObject != null && dataObject instanceof PicEntity) {
            PicEntity entity = (PicEntity) dataObject;
            if (entity.jump != null) {
                JumpUtil.execJump(getContext(), entity.jump, 6);
                // The jump starts first. Click reporting is wrapped so that any Throwable from it
                // is swallowed, and printed only when Log.E is set.
                try {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("extension_id", entity.extension_id);
                    JDMtaUtils.sendCommonDataWithExt(getContext(), "Babel_Carousel", entity.jump.getSrv(), "onClick", entity.p_activityId, entity.p_pageId, "", "", "", hashMap);
                } catch (Throwable e) {
                    if(Log.E) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}

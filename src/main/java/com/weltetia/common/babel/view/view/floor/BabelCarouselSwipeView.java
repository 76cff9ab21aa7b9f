/*
 * Shows the products of a floor's first group as a swipeable card stack, with a cursor whose light
 * marks the front card and a 4000ms autoplay timer; tapping a product opens its detail page.
 * initView inflates the layout and wires the stack's fling and click callbacks to this view.
 * update sets the background and, for a new floor number, builds a BabelSwipeAdapter. Autoplay
 * shares token with touch, pause and update: each scheduling call stamps the current time into
 * token and into a delayed SwipeAutoChangeHandler message, while touch-down and update reset it to
 * -1.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.IBabelGroupEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.BabelSwipeAdapter;
import com.weltetia.common.babel.view.view.BabelBackgroundUtils;
import com.weltetia.common.babel.view.view.carousel.SwipeFlingAdapterView;
import com.weltetia.common.babel.view.view.carousel.cursor.CursorLayout;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

/**
 * 商品滑动view
 */
public class BabelCarouselSwipeView extends LinearLayout implements FloorView<FloorEntity>,
        SwipeFlingAdapterView.ItemClickListener, SwipeFlingAdapterView.FlingListener {
    private Context context;
    SwipeFlingAdapterView swipeView;
    private BabelSwipeAdapter adapter;
    private CursorLayout cursorContent;
    private String id;

    private static final int VIEW_CHANGE_INTERVAL = 4000;
    boolean isPause;
    /**
     * Local floor number of the last floor bound; -1 means none yet, so the first update always
     * rebuilds.
     */
    private int floorNum = -1;
    private Handler handler = new SwipeAutoChangeHandler(this);
    /**
     * Stamp of the latest autoplay request; -1 means there is no current request.
     */
    long token = -1;

    public BabelCarouselSwipeView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initView(String styleId) {
        ImageUtil.inflate(context, R.layout.babel_swipe_fling_view, this);
        swipeView = (SwipeFlingAdapterView) findViewById(R.id.swipe_view);
        swipeView.setSwipeEnabled(true);
        swipeView.setFlingListener(this);
        swipeView.setItemClickCallback(this);
        cursorContent = (CursorLayout) findViewById(R.id.cursor_layout);
    }


    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        BabelBackgroundUtils.setBackground(floorEntity.sameColor,this, BabelColorUtils.parseColor(floorEntity.backgroundColor, Color.TRANSPARENT));
        // Clearing token on every update means ticks scheduled earlier no longer carry the current
        // stamp.
        token = -1;
        // 设置内容
        if (floorEntity.groupList != null && floorEntity.groupList.size() > 0) {
            // 当前页面正在展示同一层楼，并且已经初始化过了，直接开始自动轮播
            if (floorNum == floorEntity.p_localFloorNum) {
                autoChangeViewPagerPosition(VIEW_CHANGE_INTERVAL);
            } else {
                // floorNum and id are recorded before the group type is checked. If the first
                // group is not a WaresEntity, nothing is shown, and a later update for the same
                // floor only schedules autoplay.
                floorNum = floorEntity.p_localFloorNum;
                id = floorEntity.p_babelId;
                // 默认只取第一个模块
                IBabelGroupEntity entity = floorEntity.groupList.get(0);
                if (entity instanceof WaresEntity) {
                    adapter = new BabelSwipeAdapter(context, ((WaresEntity) entity).productInfoList);
                    swipeView.setAdapter(adapter);

                    // 初始化光标
                    cursorContent.createCursor(adapter.getCount(), false);
                    // The light starts on the adapter's first position, so it matches the front
                    // card.
                    cursorContent.openLight(adapter.getFirstPosition());

                    // 延迟发送消息，开启第一批的自动轮播
                    autoChangeViewPagerPosition(VIEW_CHANGE_INTERVAL);
                }
            }
        }
    }

    /**
     * 自动切换ViewPager
     */
    private synchronized void autoChangeViewPagerPosition(int delay) {
        if (swipeView != null) {
            // This is skipped before initView. Each call posts another message without removing
            // earlier ones, which keep their older stamps.
            token = System.currentTimeMillis();
            Message msg = Message.obtain();
            msg.obj = token;
            handler.sendMessageDelayed(msg, delay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration is guarded so that reattaching does not register twice; detaching
            // removes queued ticks and unregisters.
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
                // Touch-down clears token while the user drags. Lifting or cancelling schedules a
                // fresh tick, and the event always goes on to super.
                token = -1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 当手指松开时，自动切换时间
                autoChangeViewPagerPosition(VIEW_CHANGE_INTERVAL);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (adapter != null && swipeView != null) {
            // Setting the same adapter again after a size change lets the stack lay out its cards
            // for the new size. Nothing happens before the first adapter exists.
            swipeView.setAdapter(adapter);
        }
    }

    public void onEventMainThread(BaseEvent event) {
        // Only events whose message equals this floor's id act; while id is unset, every event is
        // ignored.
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
        // Pausing restamps token with a time that no queued message carries. onResume clears
        // isPause and schedules a new tick.
        token = System.currentTimeMillis();
        isPause = true;
    }

    public void onResume() {
        isPause = false;
        autoChangeViewPagerPosition(VIEW_CHANGE_INTERVAL);
    }

    public boolean isLegal(@NonNull FloorEntity floorEntity) {
        // Accepts every floor, whatever its content.
        return true;
    }

    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {
        if (dataObject != null && dataObject instanceof ProductEntity) {
            ProductEntity entity = (ProductEntity) dataObject;
            // Products without a skuId are ignored. Otherwise the detail page opens with the
            // picture, the name, an empty price, source "babel" with the product's srv, and the
            // click URL, and then the click is recorded.
            if (!TextUtils.isEmpty(entity.skuId)) {
                Bundle bundle = DeeplinkProductDetailHelper.BundleBuilder.from(entity.skuId)
                        .imageTitlePrice(entity.pictureUrl, entity.name, "")
                        .sourceEntity(new SourceEntity("babel", entity.srv))
                        .targetUrl(entity.clickUrl)
                        .build();
                DeeplinkProductDetailHelper.startProductDetail(context, bundle);

                JDMtaUtils.onClick(context, "Babel_CarouselDetails", entity.p_activityId, entity.srv, entity.p_pageId);
            }
        }
    }

    @Override
    public void removeFirstObjectInAdapter(boolean isLeft) {
        if (isLeft) {
            // A left fling rotates the products forward, otherwise backward; adapter exists only
            // after an update with a WaresEntity. The light and the timer then follow.
            adapter.rotateForward();
        } else {
            adapter.rotateBackward();
        }
        cursorContent.openLight(adapter.getFirstPosition());
        autoChangeViewPagerPosition(VIEW_CHANGE_INTERVAL);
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
}

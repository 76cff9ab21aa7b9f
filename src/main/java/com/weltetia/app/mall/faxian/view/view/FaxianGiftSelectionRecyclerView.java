/*
 * Horizontal gift list. When a finger lifts while the last item is fully visible, it opens the
 * jump target set through setJumpEntity and records a statistic chosen by that target's
 * destination. It also offers snapToItem, which aligns the list to item boundaries using the width
 * given by setItemWidth.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 发现页--礼物精选
 */
public class FaxianGiftSelectionRecyclerView extends RecyclerView {

    /**
     * 跳转实体
     */
    private JumpEntity jumpEntity;
    /**
     * 自动跳转开关
     */
    private boolean autoJump = true;
    /**
     * 滑动监听
     */
    private RecyclerView.OnScrollListener scrollListener = new GiftScrollListener(this);

    Context mContext;
    /**
     * Width of one item in pixels, set by setItemWidth; snapToItem does nothing while it is 0 or
     * less.
     */
    int itemWidth;

    public FaxianGiftSelectionRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public FaxianGiftSelectionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;

        setOnScrollListener(scrollListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                if(this != null) {
                    try {
                        if (this.getLayoutManager() != null) {
                            // The layout manager must be a LinearLayoutManager. Any exception in
                            // this block, such as from that cast or a missing adapter, is printed
                            // and the touch still reaches RecyclerView.
                            int lastVisablePosition = ((LinearLayoutManager)this.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                            if (autoJump && lastVisablePosition == this.getAdapter().getItemCount() - 1) {//最后一项完全可见
                                if (jumpEntity != null) {
                                    JumpUtil.execJump((Activity) mContext, jumpEntity, 4);

                                    // Only these three destinations record a statistic; the jump
                                    // above has already run for any destination.
                                    if (jumpEntity.getDes().equals("native_story")) {//说说
                                        JDMtaUtils.onClick(mContext, "Discover_StorySpreading", FaxianEntryView.class.getName());
                                    } else if (jumpEntity.getDes().equals("native_guangguang")) {//逛街
                                        JDMtaUtils.onClick(mContext, "Discover_StrollSpreading", FaxianEntryView.class.getName());
                                    } else if (jumpEntity.getDes().equals("native_storetrend")) {//店铺动态
                                        JDMtaUtils.onClick(mContext, "Discover_ShopDynamicSpreading", FaxianEntryView.class.getName());
                                    }
                                }
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;
        }
        // The result and scrolling come from RecyclerView, so the list scrolls as usual around the
        // jump.
        return super.onTouchEvent(e);
    }

    public final void setJumpEntity(JumpEntity jumpEntity) {
        this.jumpEntity = jumpEntity;
    }

    /**
     * Once a scroll settles, the item cut by the left edge snaps: fully in when more than half shows, else out.
     */
    final void snapToItem() {
        View first = getChildAt(0);
        if (first != null && itemWidth > 0) {
            int left = first.getLeft();
            // With itemWidth 200, left -120 hides more than half, so the list scrolls 80 forward
            // to align the next item. Left -60 scrolls 60 back to show the first item fully.
            smoothScrollBy(-left > itemWidth / 2 ? itemWidth + left : left, 0);
        }
    }

    public final void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

}

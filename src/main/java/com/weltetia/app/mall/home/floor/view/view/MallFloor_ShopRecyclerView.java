/*
 * Turns a drag past the end of a shop list into a jump to the shop page. While the last adapter
 * position is completely visible, finger travel along X grows a right padding on the footer's text
 * view, capped at FOOTER_WIDTH. On release, if that stretch reached the cap, it opens the shop
 * page with the adapter's category string and list size, plays a slide-in transition and logs a
 * click. Other releases, and unhandled actions, clear the padding. The fields mode, mLastX and
 * width carry state between touch events, and the code casts the adapter, the layout manager and
 * the context to specific types.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.view.adapter.MallShopFloorRecyclerAdapter;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.HeaderFooterRecyclerAdapter;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopCustomHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MallFloor_ShopRecyclerView extends RecyclerView {
    /**
     * Kept from construction and cast to MyActivity on release to set the page transition.
     */
    Context mContext;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Set to DRAG by the first finger down and to ZOOM by a second finger; only ACTION_MOVE reads
     * it.
     */
    private int mode = NONE;
    /**
     * Drag damping: the footer grows by finger travel divided by 1.5, so 30 px of leftward travel
     * adds 20 px.
     */
    private static final float OFFSET_RADIO = 1.5f;
    /**
     * Both the cap on the footer padding and the release threshold, 8dp in pixels.
     */
    private int FOOTER_WIDTH;


    public MallFloor_ShopRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public MallFloor_ShopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors call this; FOOTER_WIDTH stays 0 until it runs.
     */
    public void initView(Context context) {
        this.mContext = context;
        setOnScrollListener(onScrollListener);
        FOOTER_WIDTH = DPIUtil.dip2px(8.0f);

    }

    /**
     * Accumulated stretch in pixels, applied as the footer's right padding; set back to 1.0f when
     * a gesture ends.
     */
    float width;
    float mLastX;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // -1 means no previous point, so the first event after a reset re-seeds mLastX and yields
        // a zero delta.
        if (mLastX == -1.0f) mLastX = e.getRawX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = e.getRawX();
                mode = DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = 0;
                if (mode == DRAG) {
                    dx = e.getRawX() - mLastX;
                } else if (e.getPointerCount() == 2) {//多点触摸
                    dx = Math.min(e.getX(0) - mLastX, e.getX(1) - mLastX);
                }
                // Raw X delta since the previous event; negative when the finger moves left.
                dx = e.getRawX() - mLastX;
                mLastX = e.getRawX();
                // A failed cast or a null adapter throws inside this block; the exception is
                // printed and the event still reaches the superclass.
                try {
                    if (this != null && getLayoutManager() != null && ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition() == getAdapter().getItemCount() - 1) {
                        // Example: width 1, finger moves 6 px left, dx = -6, width becomes 1 + 4 =
                        // 5; moving right shrinks it.
                        width += -dx / OFFSET_RADIO;
                        if (width > FOOTER_WIDTH) width = FOOTER_WIDTH;
                        // Posted so the padding change runs on the view's message queue after this
                        // event is handled.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (getAdapter() != null && ((HeaderFooterRecyclerAdapter) getAdapter()).getFooterView() != null)
                                    ((TextView) ((HeaderFooterRecyclerAdapter) getAdapter()).getFooterView().findViewById(R.id.home_shop_more_blank))
                                            .setPadding(0, 0, (int) width, 0);
                            }
                        });
                    }
                } catch (Exception xx) {
                    xx.printStackTrace();
                }
                break;

            // A second finger re-seeds the last X so the next move does not jump.
            case MotionEvent.ACTION_POINTER_DOWN:
                mLastX = e.getRawX();
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                //处理手指离开屏幕
                try {
                    if (this != null && getLayoutManager() != null && ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition() == getAdapter().getItemCount() - 1) {
                        // Example: on a 2x screen FOOTER_WIDTH is 16, so from width 1 the finger
                        // must travel 22.5 px left before release triggers the jump.
                        if (width >= FOOTER_WIDTH) {
                            Intent intent = new Intent();
                            intent.putExtra("cid", "");
                            intent.putExtra("categories", ((MallShopFloorRecyclerAdapter) getAdapter()).getCatigoriesStr());
                            // Index passed is the number of items in the floor's data list.
                            intent.putExtra("index", ((MallShopFloorRecyclerAdapter) getAdapter()).getFloorData().getList().size());
                            intent.putExtra("currentTab", 3);
                            DeepLinkJShopCustomHelper.startJShopGoodShopPage(mContext, intent.getExtras());
                            ((MyActivity) mContext).overridePendingTransition(R.anim.jshop_right_in, R.anim.mall_floor_shop_stay);
                            JDMtaUtils.onClickWithPageId(mContext, "Home_StreetSlideIn", MallFloor_Shop.class.getName(), ((MallShopFloorRecyclerAdapter) getAdapter()).getSourceValue(), "Home_Main");
                            // Collapses the stretched footer once navigation has been started.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getAdapter() != null && ((HeaderFooterRecyclerAdapter) getAdapter()).getFooterView() != null)
                                        ((TextView) ((HeaderFooterRecyclerAdapter) getAdapter()).getFooterView().findViewById(R.id.home_shop_more_blank))
                                                .setPadding(0, 0, 0, 0);
                                }
                            });
                        }
                    } else {
                        // Released away from the end, so the stretch is dropped without
                        // navigating.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (getAdapter() != null && ((HeaderFooterRecyclerAdapter) getAdapter()).getFooterView() != null)
                                    ((TextView) ((HeaderFooterRecyclerAdapter) getAdapter()).getFooterView().findViewById(R.id.home_shop_more_blank))
                                            .setPadding(0, 0, 0, 0);
                            }
                        });
                    }
                } catch (Exception xx) {
                    xx.printStackTrace();
                }
                // Resets state so the next gesture starts with a fresh origin.
                width = 1.0f;
                mLastX = -1;
                break;
            // Covers ACTION_CANCEL and other actions: clears the padding and resets state like a
            // release.
            default:
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (getAdapter() != null && ((HeaderFooterRecyclerAdapter) getAdapter()).getFooterView() != null)
                            ((TextView) ((HeaderFooterRecyclerAdapter) getAdapter()).getFooterView().findViewById(R.id.home_shop_more_blank))
                                    .setPadding(0, 0, 0, 0);
                    }
                });
                mLastX = -1;
                width = 1.0f;
                break;
        }
        // Always delegates, so normal scrolling and flinging still happen alongside the stretch
        // logic.
        return super.onTouchEvent(e);
    }

    /**
     * Only forwards both callbacks to the superclass.
     */
    private OnScrollListener onScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };
}

/*
 * Shows adapter items as a stack of cards and lets the top card be flung away. onLayout turns
 * adapter positions, up to MAX_VISIBLE of them, into children, inserting each new card beneath the
 * others, so adapter item 0 ends up drawn on top. currentPosition is used as the top child's
 * index. Lower cards get a depth-based offset, scale and alpha in applyStackEffect, and
 * onScrollProgress eases them toward the next depth while the top card is dragged. Removed
 * children go to scrapViews and are given back to the adapter as convert views. Data changes
 * request a new layout.
 */
package com.weltetia.common.babel.view.view.carousel;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.FrameLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.DensityUtils;

import java.util.ArrayList;

public class SwipeFlingAdapterView extends BaseFlingAdapterView {

    public boolean swipeEnabled = true;
    /**
     * Scale lost per stack level below the top card; with 0.04, a card two levels down is drawn at
     * 0.92.
     */
    protected float SCALE_STEP = 0.04f;

    protected int MAX_VISIBLE = 4;
    /**
     * Child index treated as the top card: layoutChildren sets it to the last position it added,
     * and swipeRight sets it to the last child.
     */
    protected int currentPosition = 0;
    float scale = 1;
    /**
     * Detached cards waiting for reuse, tagged with their view type, or with null when added by
     * swipeRight.
     */
    ArrayList<View> scrapViews = new ArrayList<View>();
    private int stackOffset;
    protected boolean vertical;
    protected boolean alphaEnabled;
    /**
     * Resting top-left of the top card, recorded in onLayout; both stay 0 until a layout that has
     * a selected card.
     */
    protected int topOffset;
    protected int leftOffset;
    private int adapterEmptyThreshold = 6;
    private float swipeThreshold = 2f;
    FlingListener flingListener;
    ItemClickListener itemClickListener;
    private AdapterDataObserver dataSetObserver;
    private boolean mInLayout = false;
    Adapter mAdapter;
    /**
     * Card driven by the current FlingCardListener; null forces a full rebuild on the next layout.
     */
    View selectedView = null;
    private FlingCardListener flingCardListener;
    int swipeDuration = 300;
    boolean swipeInProgress = false;
    private Runnable rightSwipeRunnable = new RightSwipeRunnable(this);
    private Runnable leftSwipeRunnable = new LeftSwipeRunnable(this);

    public SwipeFlingAdapterView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeFlingAdapterView,
                defStyle, 0);
        // Attributes are read by index in the styleable array, and each field's current value is
        // the default when an attribute is unset.
        MAX_VISIBLE = a.getInt(3, MAX_VISIBLE);
        adapterEmptyThreshold = a.getInt(2, adapterEmptyThreshold);
        swipeThreshold = a.getFloat(1, swipeThreshold);
        SCALE_STEP = a.getFloat(5, SCALE_STEP);
        stackOffset = a.getDimensionPixelOffset(0, 0);
        // 乘法运算放在除法之前，以防实际像素低于1
        stackOffset = (stackOffset * DensityUtils.dpToPx(20.0F))/DensityUtils.dip2px(10.0F);
        vertical = a.getBoolean(4, false);
        alphaEnabled = a.getBoolean(6, true);
        // TypedArray instances are pooled and must be recycled once all reads are done.
        a.recycle();
    }

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setSwipeEnabled(boolean isEnable) {
        swipeEnabled = isEnable;
    }

    @Override
    public void requestLayout() {
        // While onLayout swaps children, requests are dropped so the rebuild does not schedule
        // another layout pass.
        if (!mInLayout) {
            super.requestLayout();
        }
    }

    // Moves front children into the scrap list until only `start` children remain
    private void recycleExtraViews(int start) {
        // Removes from index 0, the bottom of the stack, so the top cards are the ones kept; four
        // children with start 1 leave only the top card.
        while (0 < getChildCount() - start) {
            View frontCard = getChildAt(0);
            removeViewInLayout(frontCard);
            scrapViews.add(frontCard);
        }
    }

    private void layoutChildren(int start, int adapterCount) {
        // Each view is inserted at child index 0, so later positions lie beneath earlier ones:
        // with 10 items and MAX_VISIBLE 4, position 3 is at the bottom and position 0 on top.
        // Starting at 1 skips position 0 when its card is kept. The type tag lets
        // getViewForPosition match the view later.
        for (int i = start; i < Math.min(adapterCount, MAX_VISIBLE); i++) {
            int type = mAdapter.getItemViewType(i);
            View newUnderChild = getViewForPosition(type);
            View view = mAdapter.getView(i, newUnderChild, this);
            view.setTag(com.weltetia.common.R.id.INTERNAL_CONTENT_ID,Integer.valueOf(type));
            if (view.getVisibility() != View.GONE) {
                // GONE views are not attached and do not move currentPosition.
                addChildView(view, i, false);
                currentPosition = i;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void addChildView(View newUnderChild, int position, boolean addToEnd) {
        // A reused card may still carry a swipe translation.
        newUnderChild.setTranslationX(0);
        FrameLayout.LayoutParams layoutParamsOfNewCard = (FrameLayout.LayoutParams) newUnderChild.getLayoutParams();
        if (addToEnd) {
            // Index -1 appends the view so it draws on top; index 0 puts it under every other
            // child.
            addViewInLayout(newUnderChild, -1, layoutParamsOfNewCard, true);
        } else {
            addViewInLayout(newUnderChild, 0, layoutParamsOfNewCard, true);
        }

        final boolean needToMeasure = newUnderChild.isLayoutRequested();
        if (needToMeasure) {

            // Padding and margins are taken from the space in this view's spec before the child's
            // own width request is applied.
            final int childWidthSpec = getChildMeasureSpec(getWidthMeasureSpec(),
                    getPaddingLeft() + getPaddingRight()
                            + layoutParamsOfNewCard.leftMargin
                            + layoutParamsOfNewCard.rightMargin, layoutParamsOfNewCard.width);

            final int childHeightSpec = getChildMeasureSpec(getHeightMeasureSpec(),
                    getPaddingTop() + getPaddingBottom()
                            + layoutParamsOfNewCard.topMargin
                            + layoutParamsOfNewCard.bottomMargin, layoutParamsOfNewCard.height);
            newUnderChild.measure(childWidthSpec, childHeightSpec);
        } else {
            cleanupLayoutState(newUnderChild);
        }
        int childLeft;
        int childTop;

        final int w = newUnderChild.getMeasuredWidth();
        final int h = newUnderChild.getMeasuredHeight();

        int gravity = layoutParamsOfNewCard.gravity;
        // -1 is the FrameLayout default of no gravity, treated here as top-start.
        if (gravity == -1) {
            gravity = Gravity.TOP | Gravity.START;
        }

        int layoutDirection = Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN ? getLayoutDirection() : 0;
        final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
        final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

        switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                // Example: width 1080, no padding or margins and a card 900 wide give childLeft
                // 90.
                childLeft = (getWidth() + getPaddingLeft() - getPaddingRight() - w) / 2 +
                        layoutParamsOfNewCard.leftMargin - layoutParamsOfNewCard.rightMargin;
                break;
            case Gravity.RIGHT:
                childLeft = getWidth() - getPaddingRight() - w - layoutParamsOfNewCard.rightMargin;
                break;
            case Gravity.START:
            default:
                childLeft = getPaddingLeft() + layoutParamsOfNewCard.leftMargin;
                break;
        }
        switch (verticalGravity) {
            case Gravity.CENTER_VERTICAL:
                childTop = (getHeight() + getPaddingTop() - getPaddingBottom() - h) / 2 +
                        layoutParamsOfNewCard.topMargin - layoutParamsOfNewCard.bottomMargin;
                break;
            case Gravity.BOTTOM:
                childTop = getHeight() - getPaddingBottom() - h - layoutParamsOfNewCard.bottomMargin;
                break;
            case Gravity.TOP:
            default:
                childTop = getPaddingTop() + layoutParamsOfNewCard.topMargin;
                break;
        }
        newUnderChild.layout(childLeft, childTop, childLeft + w, childTop + h);

        // Only apply the stack effect to cards added beneath the stack
        if (!addToEnd) {
            applyStackEffect(newUnderChild, position);
        }
    }

    /**
     * Depth is the position capped at 3, and positions outside 0 to MAX_VISIBLE-1 are left
     * untouched. With SCALE_STEP 0.04, depth 1 gives scale and alpha 0.96, depth 2 gives 0.92 and
     * 0.84, and depth 3 gives 0.88 and 0.52. At depth 0 the power 0.5 truncates to 0, so alpha
     * stays 1.
     */
    protected void applyStackEffect(View child, int position) {
        float t;
        int ch;

        if (position > -1 && position < MAX_VISIBLE) {
            ch = (position) > 3 ? 3 : position;
            if (vertical) {
                child.offsetTopAndBottom(stackOffset * ch);
            } else {
                child.offsetLeftAndRight(stackOffset * ch);
            }
            t = 1 - SCALE_STEP * ch;
            child.setScaleX(t);
            child.setScaleY(t);
            if (alphaEnabled) {
                child.setAlpha(1 - (int) Math.pow(2, (ch - 1)) * (SCALE_STEP * ch));
            }
        }
    }

    /**
     * Two, three or more children give the deepest handled card depth 1, 2 or 3. The loop walks up
     * to the card just below currentPosition, one depth less each step, and the drag's sign is
     * dropped.
     */
    protected void onScrollProgress(float percentage) {
        View child;
        int startViewIndex;
        int ch;
        int childCount = getChildCount();
        if (childCount > 1) {
            if (childCount == 2) {
                ch = 1;
                startViewIndex = (currentPosition - 1);
            } else if (childCount == 3) {
                ch = 2;
                startViewIndex = (currentPosition - 2);
            } else {
                ch = 3;
                startViewIndex = (currentPosition - 3);
            }

            percentage = Math.abs(percentage);

            for (int viewIndex = startViewIndex; viewIndex < currentPosition; viewIndex++, ch--) {
                child = getChildAt(viewIndex);
                float t;
                // Positions are set from the recorded resting point rather than added, so repeated
                // calls don't build up. Example: depth 3, percentage 0.5 and SCALE_STEP 0.04 give
                // 2.5 stack offsets, scale 0.90 and alpha 0.60.
                int offset = (int) (stackOffset * (ch - percentage));
                if (vertical) {
                    child.offsetTopAndBottom(offset - child.getTop() + topOffset);
                } else {
                    child.offsetLeftAndRight(offset - child.getLeft() + leftOffset);
                }
                t = 1 - SCALE_STEP * ch + SCALE_STEP * percentage;
                child.setScaleX(t);
                child.setScaleY(t);
                if (alphaEnabled) {
                    child.setAlpha(1 - (int) Math.pow(2, (ch - 1)) * (SCALE_STEP * (ch - percentage)));
                }
            }
        }
    }

    /**
     * A FlingCardListener is built for the card at currentPosition only when a FlingListener is
     * set, with adapter item 0 as its data, and it replaces this view's touch listener.
     */
    private void attachFlingListener() {
        if (getChildCount() > 0) {
            selectedView = getChildAt(currentPosition);
            if (selectedView != null && flingListener != null) {
                flingCardListener = new FlingCardListener(selectedView, mAdapter.getItem(0),
                        new FlingEventRelay(this));
                this.setOnTouchListener(flingCardListener);
            }
        }
    }

    /**
     * swipeLeft and swipeRight call this without a check of their own, so they throw too when no
     * card is attached.
     */
    public FlingCardListener getFlingCardListener() throws NullPointerException {
        if (flingCardListener == null) {
            throw new NullPointerException("flingCardListener is null");
        }
        return flingCardListener;
    }

    public void swipeLeft() {
        getFlingCardListener().selectLeft(swipeDuration);
        scale = 0;
        postDelayed(leftSwipeRunnable, 0);
    }

    public void swipeRight() {
        // Brings the last adapter item back on top. Type -1 skips type matching, so any scrapped
        // view may be reused, and the null tag keeps the view out of later type matches. The card
        // is appended above the others, moved one screen width left, and made the fling target
        // before selectRight animates it.
        int position = mAdapter.getCount() - 1;
        int type = -1;
        View newUnderChild = getViewForPosition(type);
        View view = mAdapter.getView(position, newUnderChild, this);
        view.setTag(com.weltetia.common.R.id.INTERNAL_CONTENT_ID, null);
        if (view.getVisibility() != View.GONE) {
            addChildView(view, type, true);
            view.setTranslationX(-DensityUtils.getScreenWidth());
        }
        currentPosition = getChildCount() - 1;
        attachFlingListener();
        getFlingCardListener().selectRight(swipeDuration);
        scale = 1;
        postDelayed(rightSwipeRunnable, 0);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        selectedView = null;
        if (mAdapter != null && dataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(dataSetObserver);
            dataSetObserver = null;
        }

        mAdapter = adapter;

        if (mAdapter != null && dataSetObserver == null) {
            dataSetObserver = new AdapterDataObserver();
            mAdapter.registerDataSetObserver(dataSetObserver);
        }

        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter != null) {
            int adapterCount = mAdapter.getCount();

            mInLayout = true;

            if (adapterCount == 0) {
                recycleExtraViews(0);
            } else {
                View child = getChildAt(currentPosition);

                if (selectedView == null || child == null || child != selectedView) {

                    recycleExtraViews(0);

                    layoutChildren(0, adapterCount);

                    attachFlingListener();
                } else {
                    recycleExtraViews(1);

                    layoutChildren(1, adapterCount);
                }
            }
            mInLayout = false;
            // The resting position of the first top card is recorded once. onScrollProgress
            // measures its offsets from it.
            if (topOffset == 0 && leftOffset == 0 && selectedView != null) {
                topOffset = selectedView.getTop();
                leftOffset = selectedView.getLeft();
            }

            if (adapterCount < adapterEmptyThreshold && flingListener != null) {
                flingListener.onAdapterAboutToEmpty(adapterCount);
            }
        }
    }

    @Override
    public View getSelectedView() {
        return selectedView;
    }

    /**
     * First looks for a scrapped view whose Integer tag equals type, skipping tags that fail the
     * cast. If none matches, or type is negative, it takes the first scrapped view of any type.
     * Transforms are reset either way; null means the adapter must create a new view.
     */
    private View getViewForPosition(int type) {
        int size = scrapViews.size();
        View itemView = null;
        for (int i = 0; i < size; i++) {
            if(type < 0)break;
            View toCnvertView = scrapViews.get(i);
            try {
                if(toCnvertView.getTag(com.weltetia.common.R.id.INTERNAL_CONTENT_ID) != null && (Integer)toCnvertView.getTag(com.weltetia.common.R.id.INTERNAL_CONTENT_ID) == type){
                    scrapViews.remove(toCnvertView);
                    itemView = toCnvertView;
                    itemView.setTranslationX(0f);
                    itemView.setScaleX(1f);
                    itemView.setScaleY(1f);
                    itemView.setAlpha(1f);
                    break;
                }
            }catch (Exception e){
            }
        }
        if((itemView == null) && size > 0){
            View toCnvertView = scrapViews.get(0);//有可能回收的和被需要的View类型不一样
            if(toCnvertView != null){
                toCnvertView.setTranslationX(0f);
                toCnvertView.setScaleX(1f);
                toCnvertView.setScaleY(1f);
                toCnvertView.setAlpha(1f);
                itemView = toCnvertView;
                scrapViews.remove(itemView);
            }
        }
        // 前提条件： 正确的复用getViewTypeCount个view 且 每一个viewtype代表的view是不一样的。
        return itemView;
    }

    public void setFlingListener(FlingListener onFlingListener) {
        this.flingListener = onFlingListener;
    }

    public void setItemClickCallback(ItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down asks the parent not to intercept. A move whose horizontal change is smaller than
        // its vertical change lets the parent intercept again. Changes are measured from the
        // previous event, so dx 3 and dy 10 release.
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                requestParentDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 判断用户的拖拽方向，以竖直方向为主时交给父布局处理
                if (Math.abs(x - mLastMotionX) < Math.abs(y - mLastMotionY))
                {
                    requestParentDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        mLastMotionX = x;
        mLastMotionY = y;
        return super.dispatchTouchEvent(ev);
    }

    private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept)
    {
        final ViewParent parent = getParent();
        if (parent != null)
        {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private float mLastMotionX;
    private float mLastMotionY;

    private class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }

    }

    public interface FlingListener {
        void removeFirstObjectInAdapter(boolean isrightswipe);

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent, float l);
    }

    public interface ItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }


    /**
     * Generates FrameLayout layout parameters for child views.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // addChildView casts children's params to FrameLayout.LayoutParams and reads their gravity
        // and margins, so children inflated from XML need this type.
        return new FrameLayout.LayoutParams(getContext(), attrs);
    }

}

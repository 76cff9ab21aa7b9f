/*
 * Vertical picker wheel that draws a LinearLayout of item views built by a WheelAdapter, with
 * currentItem's row centred and the column shifted by scrollOffset pixels. applyScrollDelta turns
 * accumulated pixel offset into item changes, and setCurrentItem reports them to change listeners.
 * Each draw recomputes the window of rows that must exist, recycles rows outside it through
 * ViewRecycler and adds missing ones, remeasuring only when that set changed. onMeasure builds
 * rows before sizing so row height is known. Cyclic mode wraps indices modulo the item count;
 * otherwise out-of-range rows get adapter empty views.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;

import java.util.LinkedList;
import java.util.List;

public class WheelView extends View {

    /**
     * Shadow gradient colours: opaque dark fading to fully transparent.
     */
    private static final int[] SHADOW_COLORS = new int[]{
            0xFF111111, 0x00AAAAAA, 0x00AAAAAA
    };

    private WheelAdapter adapter;

    /**
     * Number of rows the wheel is sized to; buildItems creates visibleItems / 2 rows on each side
     * of the current one, which is 2 for the default 5.
     */
    private int visibleItems = 5;

    private int currentItem = 0;

    /**
     * Cached row height in pixels, 0 until a child has been measured or laid out.
     */
    private int itemHeight = 0;

    private Drawable centerDrawable;

    private GradientDrawable topShadow;

    private GradientDrawable bottomShadow;

    /**
     * While true, ACTION_UP is not treated as a tap on a neighbouring row.
     */
    boolean scrolling;

    /**
     * Pixel shift of the column from currentItem's rest position; positive moves rows down, which
     * applyScrollDelta maps to lower indices.
     */
    int scrollOffset;

    private ViewRecycler recycler = new ViewRecycler(this);

    private LinearLayout itemsLayout;

    /**
     * Adapter index of the layout's first child, which may be negative or past the count; child i
     * stands for firstItem + i.
     */
    private int firstItem;

    boolean cyclic = false;

    WheelScroller scroller;

    private List<OnItemChangedListener> changeListeners = new LinkedList<>();

    private List<WheelScrollListener> scrollListeners = new LinkedList<>();

    private List<OnItemSelectedListener> selectedListeners = new LinkedList<>();

    private OnScrollFinishedListener scrollFinishedListener;

    WheelScroller.ScrollListener scrollListener = new com.weltetia.app.mall.utils.ui.view.WheelScrollListener(this);

    private DataSetObserver dataSetObserver = new WheelDataObserver(this);

    public WheelView(Context context) {
        super(context);
        initScroller(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller(context);
    }

    private void initScroller(Context context) {
        scroller = new WheelScroller(getContext(), scrollListener);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * The forced rebuild empties the recycler pools, so no view from the previous adapter is
     * handed back.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        rebuildItems(true);
    }

    public int getCurrentItemIndex() {
        return currentItem;
    }

    public void setOnScrollFinishedListener(OnScrollFinishedListener listener) {
        scrollFinishedListener = listener;
    }

    /**
     * Adds rather than replaces, so each call registers one more listener.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        selectedListeners.add(listener);
    }

    protected void notifyItemChanged(int oldItem, int newItem) {
        for (OnItemChangedListener listener : changeListeners) {
            listener.onChanged(this, oldItem, newItem);
        }
    }

    protected void notifyScrollStarted() {
        for (WheelScrollListener listener : scrollListeners) {
            listener.onScrollStarted(this);
        }
    }

    protected void notifyScrollFinished() {
        for (WheelScrollListener listener : scrollListeners) {
            listener.onScrollFinished(this);
        }
        if (scrollFinishedListener != null) {
            scrollFinishedListener.onScrollFinished();
        }
    }

    protected void notifyItemSelected(int item) {
        for (OnItemSelectedListener listener : selectedListeners) {
            listener.onItemSelected(this, item);
        }
    }

    /** 不带动画地选中 currentItem */
    public void setCurrentItem(int currentItem) {
        setCurrentItem(currentItem, false);
    }

    public void setCurrentItem(int currentItem, boolean animated) {
        if ((adapter == null) || (adapter.getItemCount() == 0)) {
            return;
        }

        int count = adapter.getItemCount();

        // Out-of-range indices wrap in cyclic mode, e.g. -7 with 5 items becomes -2 and then 3;
        // otherwise the call is ignored.
        if (currentItem < 0 || currentItem >= count) {
            if (cyclic) {
                while (currentItem < 0) {
                    currentItem += count;
                }
                currentItem %= count;
            } else {
                return;
            }
        }

        if (currentItem != this.currentItem) {
            if (animated) {
                int itemsToScroll = currentItem - this.currentItem;
                if (cyclic) {
                    // Cyclic mode takes the shorter way round: with 10 items, going from 1 to 8 is
                    // 7 forward or 10 + 1 - 8 = 3 backward, so it scrolls -3.
                    int scroll = count + Math.min(currentItem, this.currentItem) - Math.max(currentItem, this.currentItem);
                    if (scroll < Math.abs(itemsToScroll)) {
                        itemsToScroll = itemsToScroll >= 0 ? -scroll : scroll;
                    }
                }
                // Only starts the scroller; currentItem is not changed here.
                scrollItems(itemsToScroll, 0);
            } else {
                // The offset is cleared so the new item draws centred; listeners receive the
                // previous index first, then the new one.
                scrollOffset = 0;

                int newItem = this.currentItem;
                this.currentItem = currentItem;

                notifyItemChanged(newItem, this.currentItem);

                invalidate();
            }
        }
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void rebuildItems(boolean force) {
        // Forced: pools and children are dropped and the offset is reset. Otherwise the empty
        // ItemRange contains no index, so every child moves into the pools.
        if (force) {
            recycler.clearAll();
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollOffset = 0;
        } else if (itemsLayout != null) {
            recycler.recycleOutOfRange(itemsLayout, firstItem, new ItemRange());
        }
        invalidate();
    }

    private void initResources() {
        // Drawables are created once; the white background is set on every call.
        if (centerDrawable == null) {
            centerDrawable = getContext().getResources().getDrawable(R.drawable.wheel_val);
        }
        if (topShadow == null) {
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
        }

        if (bottomShadow == null) {
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);
        }

        setBackgroundColor(getResources().getColor(R.color.white));
    }

    private int calculateHeight(LinearLayout layout) {
        if ((layout != null) && (layout.getChildAt(0) != null)) {
            // Also refreshes the cached row height from the first child. With 40 px rows and 5
            // visible, the height is 200 - 40 * 10 / 50 = 192, a fifth of a row short.
            itemHeight = layout.getChildAt(0).getMeasuredHeight();
        }

        int height = itemHeight * visibleItems - (itemHeight * 10 / 50);
        return Math.max(height, getSuggestedMinimumHeight());
    }

    private int getItemHeight() {
        // The height / visibleItems fallback is not cached, so a real child height found later
        // still wins.
        if (itemHeight != 0) {
            return itemHeight;
        } else if ((itemsLayout != null) && (itemsLayout.getChildAt(0) != null)) {
            itemHeight = itemsLayout.getChildAt(0).getHeight();
            return itemHeight;
        }
        return getHeight() / visibleItems;
    }

    private int measureItems(int widthSize, int mode) {
        initResources();
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The first pass measures the natural width, and 5 px padding goes on each side. Example:
        // AT_MOST 300 with natural width 120 gives 130, and rows are then remeasured at exactly
        // 120.
        itemsLayout.measure(View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int width = itemsLayout.getMeasuredWidth();
        if (mode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width += 2 * 5;
            width = Math.max(width, getSuggestedMinimumWidth());
            if (mode == View.MeasureSpec.AT_MOST && widthSize < width) {
                width = widthSize;
            }
        }
        itemsLayout.measure(View.MeasureSpec.makeMeasureSpec(width - 2 * 5, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // Rows must exist before measuring so that width and row height come from real children.
        buildItems();

        int width = measureItems(widthSize, widthMode);

        int height;
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = calculateHeight(itemsLayout);

            if (heightMode == View.MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutItems(r - l, b - t);
    }

    private void layoutItems(int width, int height) {
        // Rows span the width minus the 10 px padding; drawItems shifts them 5 px right.
        itemsLayout.layout(0, 0, width - 2 * 5, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (adapter != null && adapter.getItemCount() > 0) {
            refreshItems();
            drawItems(canvas);
            drawCenterDrawable(canvas);
        }
    }

    private void drawItems(Canvas canvas) {
        canvas.save();

        // Shifts the column so currentItem's row is centred. With 40 px rows, view height 200,
        // currentItem 5 and firstItem 3, top = 2 * 40 + (40 - 200) / 2 = 0, so item 5 at layout y
        // 80 lands in the 80 to 120 middle band.
        int top = (currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2;
        canvas.translate(5, -top + scrollOffset);
        itemsLayout.draw(canvas);

        canvas.restore();
    }

    private void drawCenterDrawable(Canvas canvas) {
        int center = getHeight() / 2;
        // The half-height of the highlight band is 1.2 times half a row, halved with integer
        // division first: 40 px rows give 24, a 48 px band.
        int offset = (int) (getItemHeight() / 2 * 1.2);
        centerDrawable.setBounds(-1, center - offset, getWidth() + 1, center + offset);
        centerDrawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or adapter-less wheel swallows the touch without scrolling.
        if (!isEnabled() || getAdapter() == null) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Stops parent views from intercepting the rest of the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (!scrolling) {
                    // Tap distance from the centre, rounded to the nearest row. With 40 px rows
                    // and height 200, y = 150 gives (50 + 20) / 40 = 1, the next row; y = 110
                    // gives 30 / 40 = 0, the centre, which selects nothing.
                    int offset = (int) event.getY() - getHeight() / 2;
                    if (offset > 0) {
                        offset += getItemHeight() / 2;
                    } else {
                        offset -= getItemHeight() / 2;
                    }
                    offset /= getItemHeight();

                    if (offset != 0 && isValidIndex(currentItem + offset)) {
                        notifyItemSelected(currentItem + offset);
                    }
                }
                break;
        }

        // Every event, taps included, still reaches the scroller.
        return scroller.onTouchEvent(event);
    }

    // Moves the current item once the scroll offset passes more than half an item height.
    final void applyScrollDelta(int delta) {
        scrollOffset += delta;

        int itemHeight = getItemHeight();

        // Counts whole rows passed, plus one more when the remainder exceeds half a row. At item 5
        // with 40 px rows and offset 70: itemsScrolled is 1 and the remainder 30 > 20, so a
        // non-cyclic wheel picks item 3 and keeps 70 - 80 = -10 px.
        int itemsScrolled = scrollOffset / itemHeight;
        int chosenItem = currentItem - itemsScrolled;
        int count = adapter.getItemCount();

        int topShift = scrollOffset % itemHeight;
        if (Math.abs(topShift) <= itemHeight / 2) {
            topShift = 0;
        }

        // Cyclic: apply the half-row rounding, then wrap the index into 0..count-1.
        if (cyclic && count > 0) {
            if (topShift > 0) {
                chosenItem--;
                itemsScrolled++;
            } else if (topShift < 0) {
                chosenItem++;
                itemsScrolled--;
            }
            while (chosenItem < 0) {
                chosenItem += count;
            }
            chosenItem %= count;
        } else if (chosenItem < 0) {
            itemsScrolled = currentItem;
            chosenItem = 0;
        } else if (chosenItem >= count) {
            itemsScrolled = currentItem - count + 1;
            chosenItem = count - 1;
        } else if (chosenItem > 0 && topShift > 0) {
            chosenItem--;
            itemsScrolled++;
        } else if (chosenItem < count - 1 && topShift < 0) {
            chosenItem++;
            itemsScrolled--;
        }

        // Saved because setCurrentItem(…, false) zeroes scrollOffset.
        int oldOffset = scrollOffset;
        if (chosenItem != currentItem) {
            setCurrentItem(chosenItem, false);
        } else {
            invalidate();
        }

        scrollOffset = oldOffset - itemsScrolled * itemHeight;
        // Only large positive offsets are folded, into the range from the height up to just under
        // twice it: 450 with height 200 becomes 250.
        if (scrollOffset > getHeight()) {
            scrollOffset = scrollOffset % getHeight() + getHeight();
        }
    }

    public void scrollItems(int delta, int time) {
        // Row distance minus the offset already shown: 2 rows of 40 px with offset 10 gives 70 px.
        int distance = delta * getItemHeight() - scrollOffset;
        scroller.startScroll(distance, time);
    }


    private ItemRange calculateItemRange() {
        // Null until a row height is known.
        if (getItemHeight() == 0) {
            return null;
        }

        int first = currentItem;
        int count = 1;

        // Grows a window centred on currentItem by one row on each side until it covers the
        // height: 40 px rows in a 200 px view give first = currentItem - 2, count 5.
        while (count * getItemHeight() < getHeight()) {
            first--;
            count += 2;
        }

        // A nonzero offset adds one partial row, placed above when positive, plus one row per
        // whole row of offset: offset 50 gives first = currentItem - 4, count 7.
        if (scrollOffset != 0) {
            if (scrollOffset > 0) {
                first--;
            }
            count++;

            int emptyItems = scrollOffset / getItemHeight();
            first -= emptyItems;
            count += Math.abs(emptyItems);
        }
        return new ItemRange(first, count);
    }

    private boolean updateItemViews() {
        ItemRange range = calculateItemRange();
        boolean isChanged;

        if (itemsLayout != null) {
            // Drops children outside the range; the set counts as changed when the first child
            // moved.
            int first = recycler.recycleOutOfRange(itemsLayout, firstItem, range);
            isChanged = first != firstItem;
            firstItem = first;
        } else {
            ensureItemsLayout();
            isChanged = true;
        }

        if (range != null) {
            if (!isChanged) {
                isChanged = !(firstItem == range.getFirst() && itemsLayout.getChildCount() == range.getCount());
            }
            // The range reaches above the kept children: rows are inserted at the top down to the
            // range start, stopping at the first index with no view.
            if (firstItem > range.getFirst() && firstItem <= range.getLast()) {
                for (int i = firstItem - 1; i >= range.getFirst(); i--) {
                    if (addItemView(i, true)) {
                        firstItem = i;
                    } else {
                        break;
                    }
                }
            } else {
                // Otherwise the remaining children are treated as starting at the range start.
                firstItem = range.getFirst();
            }

            int first = firstItem;
            // Appends rows until the layout holds range.getCount() children; while the layout is
            // still empty, each failed row advances the first index by one.
            for (int i = itemsLayout.getChildCount(); i < range.getCount(); i++) {
                if (!addItemView(firstItem + i, false) && itemsLayout.getChildCount() == 0) {
                    first++;
                }
            }
            firstItem = first;
        }
        return isChanged;
    }

    private void refreshItems() {
        if (updateItemViews()) {
            // Remeasure and relayout only when the set of rows changed, keeping the current width
            // exactly.
            measureItems(getWidth(), View.MeasureSpec.EXACTLY);
            layoutItems(getWidth(), getHeight());
        }
    }

    private void ensureItemsLayout() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    private void buildItems() {
        if (itemsLayout != null) {
            recycler.recycleOutOfRange(itemsLayout, firstItem, new ItemRange());
        } else {
            ensureItemsLayout();
        }

        // Builds from the bottom row up, inserting each at the top, so the layout ends in
        // ascending order: currentItem 4 with 5 visible adds 6, 5, 4, 3, 2, and firstItem ends at
        // the lowest index that produced a view.
        int range = visibleItems / 2;
        for (int i = currentItem + range; i >= currentItem - range; i--) {
            if (addItemView(i, true)) {
                firstItem = i;
            }
        }
    }

    private boolean addItemView(int index, boolean first) {
        View view = createItemView(index);
        if (view != null) {
            if (first) {
                itemsLayout.addView(view, 0);
            } else {
                itemsLayout.addView(view);
            }
            return true;
        }
        return false;
    }

    private boolean isValidIndex(int index) {
        // In cyclic mode any index is valid once the adapter has an item.
        return adapter != null
                && adapter.getItemCount() > 0
                && (cyclic || index >= 0 && index < adapter.getItemCount());
    }

    private View createItemView(int index) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return null;
        }
        int count = adapter.getItemCount();
        View view;
        // Invalid indices get an adapter empty view, offered a pooled empty view; valid ones wrap,
        // so -7 with 5 items maps to 3.
        if (!isValidIndex(index)) {
            view = adapter.getEmptyView(recycler.getEmptyView(), itemsLayout);
        } else {
            while (index < 0) {
                index = count + index;
            }
            index %= count;
            view = adapter.getItemView(index, recycler.getValidView(), itemsLayout);
        }

        return view;
    }

    public interface OnItemChangedListener {
        void onChanged(WheelView wheel, int oldItem, int newItem);
    }

    public interface WheelScrollListener {
        void onScrollStarted(WheelView wheel);

        void onScrollFinished(WheelView wheel);
    }

    public interface OnScrollFinishedListener {
        void onScrollFinished();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelView wheel, int index);
    }

    /**
     * Inclusive range; count 0 gives last = first - 1, so contains() is false for every index.
     */
    public class ItemRange {
        private int firstIndex;

        private int count;

        public ItemRange() {
            this(0, 0);
        }

        public ItemRange(int firstIndex, int count) {
            this.firstIndex = firstIndex;
            this.count = count;
        }

        public int getFirst() {
            return firstIndex;
        }

        public int getLast() {
            return getFirst() + getCount() - 1;
        }

        public int getCount() {
            return count;
        }

        public boolean contains(int index) {
            return index >= getFirst() && index <= getLast();
        }

    }

    public class ViewRecycler {
        private List<View> validViews;

        private List<View> emptyViews;

        private WheelView wheel;

        public ViewRecycler(WheelView wheel) {
            this.wheel = wheel;
        }

        /**
         * Walks children with their adapter indices from startIndex and removes those outside the
         * range; the returned first index advances only for removals at the head. Children 2..6
         * with range 4..8 lose 2 and 3, and 4 is returned.
         */
        public int recycleOutOfRange(LinearLayout items, int startIndex, ItemRange range) {
            int index = startIndex;
            int first = startIndex;
            for (int i = 0; i < items.getChildCount(); ) {
                if (!range.contains(index)) {
                    recycleView(items.getChildAt(i), index);
                    items.removeViewAt(i);
                    if (i == 0) {
                        first++;
                    }
                } else {
                    i++;
                }
                index++;
            }
            return first;
        }

        public View getValidView() {
            return pollView(validViews);
        }

        public View getEmptyView() {
            return pollView(emptyViews);
        }

        public void clearAll() {
            if (validViews != null) {
                validViews.clear();
            }
            if (emptyViews != null) {
                emptyViews.clear();
            }
        }

        private List<View> addToPool(View view, List<View> pool) {
            // Pools are created on first use, so callers must keep the returned list.
            if (pool == null) {
                pool = new LinkedList<View>();
            }

            pool.add(view);
            return pool;
        }

        /**
         * Out-of-range rows of a non-cyclic wheel go to the empty pool; all others go to the valid
         * pool.
         */
        private void recycleView(View view, int index) {
            int count = wheel.getAdapter().getItemCount();

            if ((index < 0 || index >= count) && !wheel.isCyclic()) {
                emptyViews = addToPool(view, emptyViews);
            } else {
                while (index < 0) {
                    index = count + index;
                }
                validViews = addToPool(view, validViews);
            }
        }

        /**
         * Takes from the front; returns null when the pool is empty or not yet created.
         */
        private View pollView(List<View> pool) {
            View view = null;
            if (pool != null && pool.size() > 0) {
                view = pool.get(0);
                pool.remove(0);
            }
            return view;
        }

    }
}

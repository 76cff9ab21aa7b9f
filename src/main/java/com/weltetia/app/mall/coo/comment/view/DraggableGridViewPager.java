/*
 * Lays out adapter views as equal square cells, row by row, and supports press-and-drop
 * reordering. rebuild recreates every child whenever the adapter or the add button changes.
 * onMeasure and onLayout share cellSize, so both use the same cell width. A long press sets
 * dragPosition, which makes onInterceptTouchEvent take the touches that follow; on release,
 * positionAt finds the drop cell and the move listener is told about the move.
 */
package com.weltetia.app.mall.coo.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.weltetia.app.mall.R;

/**
 * A grid of square cells, columnCount to a row, filled from an adapter, with an optional add
 * button after the last cell. A long press that the long-click listener leaves unhandled picks a
 * cell up; dropping it on another cell reports the move and rebinds the grid.
 */
public class DraggableGridViewPager extends ViewGroup {

    /**
     * Told that the item at fromPosition was dropped on toPosition.
     */
    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

    private ListAdapter adapter;
    /**
     * Kept in a field so that the same observer can be unregistered when the adapter is replaced.
     */
    private final PagerDataSetObserver dataSetObserver = new PagerDataSetObserver(this);
    private int columnCount = 4;
    /**
     * The minimum number of rows reserved in height, even when fewer cells exist; setRowCount
     * keeps it at 1 or more.
     */
    private int rowCount = 1;
    private int spacing;
    private View addButton;
    private boolean addButtonVisible;
    private AdapterView.OnItemClickListener onItemClickListener;
    private AdapterView.OnItemLongClickListener onItemLongClickListener;
    private OnItemMoveListener onRearrangeListener;
    /**
     * -1 means no drag is active; otherwise this holds the adapter position picked up by a long
     * press.
     */
    private int dragPosition = -1;
    private boolean lastItemDraggable = true;

    public DraggableGridViewPager(Context context) {
        super(context);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering stops changes in the old adapter from reaching this grid.
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        rebuild();
    }

    static void notifyDataChanged(DraggableGridViewPager pager) {
        pager.rebuild();
    }

    public void setRowCount(int rowCount) {
        this.rowCount = Math.max(1, rowCount);
        requestLayout();
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        requestLayout();
    }

    public void setAddButtonVisible(boolean visible) {
        // Rebuilds only on an actual change, because rebuild recreates every child.
        if (addButtonVisible != visible) {
            addButtonVisible = visible;
            rebuild();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnRearrangeListener(OnItemMoveListener listener) {
        onRearrangeListener = listener;
    }

    /** false keeps the last cell (e.g. an add item) in place: it is neither picked up nor a drop target. */
    public void setLastItemDraggable(boolean draggable) {
        lastItemDraggable = draggable;
    }

    private boolean isLocked(int position) {
        // Only the adapter's last position can be locked. The add button is not an adapter item,
        // and rebuild gives it no long-click handler.
        return !lastItemDraggable && adapter != null && position == adapter.getCount() - 1;
    }

    private void rebuild() {
        // All children are dropped and recreated with a null convertView, so nothing is recycled
        // and each cell's listeners hold its own position.
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            final View child = adapter.getView(i, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                    }
                }
            });
            child.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // If the long-click listener returns true, it consumes the press and no drag
                    // starts.
                    if (onItemLongClickListener != null
                            && onItemLongClickListener.onItemLongClick(null, v, position, adapter.getItemId(position))) {
                        return true;
                    }
                    if (!isLocked(position)) {
                        dragPosition = position;
                    }
                    // Returns true even for a locked cell, so every long press is consumed.
                    return true;
                }
            });
            addView(child);
        }
        if (addButtonVisible) {
            // The add button is inflated once and reused across rebuilds, always placed after the
            // adapter cells.
            if (addButton == null) {
                addButton = LayoutInflater.from(getContext()).inflate(R.layout.comment_add_pic_item, this, false);
            }
            addView(addButton);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        // The width left after padding and the gaps between columns is split evenly and floored at
        // 0. For example, 400 wide with 10 padding on each side, spacing 8 and 4 columns gives
        // (400-20-24)/4 = 89.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - spacing * (columnCount - 1)) / columnCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child, the add button included, is forced to the same square size.
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Uses the larger of rowCount and the rows the children need. For example, 5 children in 4
        // columns need (5+3)/4 = 2 rows.
        int rows = Math.max(rowCount, (getChildCount() + columnCount - 1) / columnCount);
        int height = rows * cell + spacing * (rows - 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Cell i goes in column i % columnCount and row i / columnCount, so i = 5 with 4
            // columns sits in column 1, row 1.
            int left = getPaddingLeft() + (i % columnCount) * (cell + spacing);
            int top = getPaddingTop() + (i / columnCount) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Returning true only routes later events to onTouchEvent, and none follow an up or
        // cancel, so those are handled here directly.
        if (dragPosition >= 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            onTouchEvent(ev);
            return true;
        }
        return dragPosition >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragPosition < 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            int target = positionAt((int) event.getX(), (int) event.getY());
            int from = dragPosition;
            // Cleared before the listener is told, so the grid leaves drag mode whether or not a
            // move is reported.
            dragPosition = -1;
            // No move is reported for a drop outside any adapter cell, on the starting cell, on a
            // locked last cell, or when no listener is set.
            if (target >= 0 && target != from && !isLocked(target) && onRearrangeListener != null) {
                onRearrangeListener.onItemMove(from, target);
                // The listener has to reorder the data itself; the grid only signals the change
                // through notifyDataSetChanged.
                if (adapter instanceof BaseAdapter) {
                    ((BaseAdapter) adapter).notifyDataSetChanged();
                }
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            dragPosition = -1;
        }
        return true;
    }

    private int positionAt(int x, int y) {
        int count = adapter == null ? 0 : adapter.getCount();
        // Only adapter cells are checked, so a drop on the add button gives -1.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Lays out one child view per adapter item as a wrapping set of tags. setAdapter registers a
 * DataSetObserver, so any change or invalidation rebuilds every child through populateViews. Each
 * child gets a click listener that reports its position to whichever listener types are set.
 * onMeasure and onLayout walk the children with the same wrapping rule, so the rows that are
 * measured match the rows that are placed. Spacing, columns, fixed width and direction all come
 * from a CloudTagConfiguration built from the XML attributes.
 */
package com.weltetia.common.tagcloud;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 标签云：the adapter's views laid out left to right (right to left with isRight), wrapping to a new row, with
 * tagSpacing between tags and lineSpacing between rows; with isFixed every tag is one of columnSize equal
 * columns wide. A tap on tag i goes to the item click listener.
 */
public class CloudTagLayout extends ViewGroup {

    private final CloudTagConfiguration configuration;
    private BaseAdapter adapter;
    private TagItemClickListener tagItemClickListener;
    private ItemClickListener itemClickListener;

    /**
     * Both callbacks rebuild every view; none is reused, since getView always gets a null
     * convertView.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateViews();
        }

        @Override
        public void onInvalidated() {
            populateViews();
        }
    };

    public CloudTagLayout(Context context) {
        this(context, null);
    }

    public CloudTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        configuration = new CloudTagConfiguration(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter is unregistered first, so after a swap it no longer rebuilds this
            // layout.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // This also runs for a null adapter, which just clears the tags.
        populateViews();
    }

    public void setItemClickListener(TagItemClickListener listener) {
        this.tagItemClickListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void populateViews() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(i, null, this);
            // Each view captures its own position. When both listeners are set, both fire, the
            // TagItemClickListener first.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagItemClickListener != null) {
                        tagItemClickListener.itemClick(position);
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int tagSpacing = configuration.getTagSpacing();
        // A columnSize below 1 is treated as one column, so the fixed width never divides by zero.
        int columns = Math.max(1, configuration.getColumnSize());
        int x = 0;
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Fixed mode gives every tag exactly one column's width. For example, contentWidth
            // 300, tagSpacing 10 and 3 columns give (300 - 2*10) / 3 = 93 pixels. Otherwise a tag
            // may be as wide as the whole row.
            int childWidthSpec = configuration.isFixed()
                    ? MeasureSpec.makeMeasureSpec((contentWidth - (columns - 1) * tagSpacing) / columns, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST);
            // An unspecified height lets each tag take its natural height.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Because of x > 0, the first tag of a row never wraps, even when it is wider than the
            // row. Example: contentWidth 300, tags 120 and 200, spacing 10 gives x = 130 after the
            // first tag; 130 + 200 > 300, so the second tag starts a new row.
            if (x > 0 && x + child.getMeasuredWidth() > contentWidth) {
                height += rowHeight + configuration.getLineSpacing();
                x = 0;
                rowHeight = 0;
            }
            // x includes the spacing after each tag, so the wrap test above counts the gap in
            // front of the next tag.
            x += child.getMeasuredWidth() + tagSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row gets no line spacing below it, and top and bottom padding are added once.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an EXACTLY height replace the computed one and an AT_MOST height cap
        // it.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > contentWidth) {
                y += rowHeight + configuration.getLineSpacing();
                x = 0;
                rowHeight = 0;
            }
            // With isRight, x counts from the right edge inward. The first tag of a row ends at
            // getPaddingLeft() + contentWidth, and later tags go to its left, so the row reads
            // right to left.
            int left = configuration.isRight() ? getPaddingLeft() + contentWidth - x - w : getPaddingLeft() + x;
            child.layout(left, y, left + w, y + child.getMeasuredHeight());
            x += w + configuration.getTagSpacing();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface TagItemClickListener {
        void itemClick(int position);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}

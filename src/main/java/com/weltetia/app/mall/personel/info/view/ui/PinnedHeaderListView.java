package com.weltetia.app.mall.personel.info.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose current section's header stays at the top; the next section's first row pushes it up.
 * The header is measured and drawn by the list, never added as a child.
 */
public class PinnedHeaderListView extends ListView {

    private View headerView;
    private boolean headerVisible;
    private PinnedHeaderAdapter pinnedAdapter;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        pinnedAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /**
     * Shows the header of the section that holds position, moved up by as much as the first row's
     * bottom falls short of the header's height when the next row starts another section.
     */
    public void configureHeaderView(int position) {
        if (headerView == null || pinnedAdapter == null || getChildCount() == 0) {
            headerVisible = false;
            return;
        }
        int state = pinnedAdapter.getPinnedHeaderState(position);
        headerVisible = state != PinnedHeaderAdapter.PINNED_HEADER_GONE;
        if (!headerVisible) {
            return;
        }
        pinnedAdapter.configurePinnedHeader(headerView, position);
        int height = headerView.getMeasuredHeight();
        int y = 0;
        if (state == PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP) {
            int bottom = getChildAt(0).getBottom();
            y = bottom < height ? bottom - height : 0;
        }
        headerView.layout(0, y, headerView.getMeasuredWidth(), y + height);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}

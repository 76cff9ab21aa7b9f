/*
 * Sets grid offsets so columns are evenly spaced: each item's adapter position is optionally
 * mapped through GroupInfoCallback to a position within its group, its column is that position
 * modulo spanCount, and rows after the first get spacing on top; a mapped position of -1 gets no
 * offsets.
 */
package com.weltetia.common.recommend.generecommend;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GeneSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    /**
     * Optional; when null the raw adapter position is used.
     */
    private GroupInfoCallback groupInfoCallback;

    public GeneSpacingItemDecoration(int spanCount,int spacing, boolean includeEdge,
                                     GeneSpacingItemDecoration.GroupInfoCallback groupInfoCallback) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.groupInfoCallback = groupInfoCallback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position

        if (groupInfoCallback != null) {
            position = groupInfoCallback.getGroupInfo(position);
        }

        if (position != -1) {
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Edge mode: outer sides get the full spacing and each inner gap totals spacing,
                // e.g. spanCount 2 and spacing 20 give column 0 left 20 right 10, column 1 left 10
                // right 20.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            } else {
                // Without edges the outer sides get 0, e.g. spanCount 2 and spacing 20 give column
                // 0 right 10 and column 1 left 10.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    public interface GroupInfoCallback {
        int getGroupInfo(int exposePosition);
    }
}

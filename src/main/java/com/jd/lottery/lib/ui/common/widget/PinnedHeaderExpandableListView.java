/*
 * Wraps a pull-to-refresh ExpandableListView in a FrameLayout with an overlay container that pins
 * a copy of the current group's header at the top while its children scroll. The constructor
 * inflates a layout holding the list and the overlay and installs a scroll listener on the inner
 * ExpandableListView. On each scroll the listener finds the row at the top edge, decides whether
 * the overlay should show, rebuilds the overlay's view from the adapter when the top group or its
 * expanded state changes, and shifts the overlay up by a negative top margin when the next group's
 * header pushes into it. The adapter given to setAdapter feeds only that overlay.
 */
package com.jd.lottery.lib.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.jd.lottery.lib.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import com.weltetia.corelib.utils.Log;

/**
 * 此ExpandableListView支持显示悬浮组(祖先)view
 */
public class PinnedHeaderExpandableListView extends FrameLayout {
    /**
     * Inner list found by id in the inflated layout; its refreshable ExpandableListView is the one
     * whose scrolling drives the overlay.
     */
    private PullToRefreshExpandableListView mListView;
    /**
     * Container drawn above the list that holds the pinned group view; the listener toggles its
     * visibility and top margin.
     */
    private FrameLayout mIndicatorGroup;
    private InternelOnScrollListener mListener;

    public PinnedHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lottery_widget_pinnedhead_expandablelistview, this, true);

        // Both lookups depend on the inflated layout providing views with these ids and types; the
        // casts fail otherwise.
        mListView = (PullToRefreshExpandableListView) findViewById(R.id.list);
        mIndicatorGroup = (FrameLayout) findViewById(R.id.topGroup);

        mListener = new InternelOnScrollListener(mIndicatorGroup);
        // The listener must be set on the inner ExpandableListView, because onScroll casts the
        // view it receives to that type.
        mListView.getRefreshableView().setOnScrollListener(mListener);
    }

    public PullToRefreshExpandableListView getPullToRefreshExpandableListView() {
        return mListView;
    }

    /**
     * Passes the adapter only to the scroll listener, which calls getGroupView on it to build the
     * pinned view; it is not attached to the list here.
     */
    public void setAdapter(BaseExpandableListAdapter adapter) {
        mListener.setAdapter(adapter);
    }

        /**
         * Keeps all pinned-header state between scroll callbacks: the measured group-row height,
         * the bound group and its expanded state.
         */
        static class InternelOnScrollListener implements AbsListView.OnScrollListener {
            private static String TAG = "PinnedHeadExpandableListView";

            /**
             * Stays 0 until a group row has been at the top of the list, and onScroll does nothing
             * beyond visibility until it is set.
             */
            private int mIndicatorGroupHeight = 0;
            /**
             * -1 means no group has been bound to the overlay yet.
             */
            int mIndicatorGroupId = -1;
            BaseExpandableListAdapter mAdapter;
            private boolean mGroupIsExpend;
            private FrameLayout mIndicatorGroup;

            public InternelOnScrollListener(FrameLayout indicatorGroup) {
                this.mIndicatorGroup = indicatorGroup;
            }

            public void setAdapter(BaseExpandableListAdapter adapter) {
                mAdapter = adapter;
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                ExpandableListView expandableListView = (ExpandableListView) view;
                // The flat position of the row at the list's top-left pixel, which is the row the
                // overlay stands for.
                int itemPostion = view.pointToPosition(0, 0);
                if (itemPostion == AbsListView.INVALID_POSITION) {
                    return;
                }
                long pos = expandableListView.getExpandableListPosition(itemPostion);
                int groupPostion = ExpandableListView.getPackedPositionGroup(pos);
                int childPostion = ExpandableListView.getPackedPositionChild(pos);

                // getPackedPositionChild returns -1 for a group row, so a valid child index means
                // a child row is at the top and its group's header has scrolled away.
                if (childPostion != AbsListView.INVALID_POSITION) {
                    /**
                     * the top item on viewlist is child, show the indicator
                     * group
                     */
                    mIndicatorGroup.setVisibility(View.VISIBLE);
                } else {
                    // A group row is at the top; its height becomes the overlay height, and the
                    // overlay shows only while the row is partly scrolled off (bottom differs from
                    // height, i.e. its top is not 0); when the row sits exactly at the top it
                    // covers the overlay's place, so the overlay is hidden.
                    View item = expandableListView.getChildAt(itemPostion - expandableListView.getFirstVisiblePosition());
                    mIndicatorGroupHeight = item.getHeight();
                    if (item.getBottom() != mIndicatorGroupHeight) {
                        mIndicatorGroup.setVisibility(View.VISIBLE);
                    } else {
                        mIndicatorGroup.setVisibility(View.GONE);
                    }
                }

                if (mIndicatorGroupHeight == 0) {
                    return;
                }

                /**
                 * if the visible group changed, we should recreate indicator
                 * group view
                 */
                if (groupPostion != mIndicatorGroupId
                        || (groupPostion == mIndicatorGroupId && mGroupIsExpend != expandableListView
                                .isGroupExpanded(groupPostion))) {
                    if (mAdapter == null) {
                        return;
                    }

                    final View contentView = mIndicatorGroup.getChildAt(0);
                    // The existing overlay child is passed as convertView, and only the first view
                    // ever built is added, so later binds rely on the adapter filling in that same
                    // view.
                    View newContentView = mAdapter.getGroupView(groupPostion,
                            expandableListView.isGroupExpanded(groupPostion), contentView, null);
                    if (mIndicatorGroup.getChildAt(0) == null) {
                        mIndicatorGroup.addView(newContentView);
                    }
                    mIndicatorGroupId = groupPostion;
                    mGroupIsExpend = expandableListView.isGroupExpanded(mIndicatorGroupId);
                    Log.d(TAG, "bind to new group,group position = " + groupPostion);
                    // Tapping the overlay expands or collapses the group it stands for, read from
                    // mIndicatorGroupId at click time.
                    mIndicatorGroup.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (expandableListView.isGroupExpanded(mIndicatorGroupId)) {
                                expandableListView.collapseGroup(mIndicatorGroupId);
                            } else {
                                expandableListView.expandGroup(mIndicatorGroupId);
                            }
                        }
                    });

                }

                if (mIndicatorGroupId == -1) {
                    return;
                }

                /**
                 * fix the location of indicator group
                 */
                int indicatorGroupShowHeight = mIndicatorGroupHeight;
                // Finds the row just below the overlay's bottom edge to see whether the next
                // group's header is pushing into it.
                int nextItemPostion = expandableListView.pointToPosition(0, mIndicatorGroupHeight);
                if (nextItemPostion != -1) {
                    long nextPos = expandableListView.getExpandableListPosition(nextItemPostion);
                    int nextGroupPos = ExpandableListView.getPackedPositionGroup(nextPos);
                    if (nextGroupPos != mIndicatorGroupId) {
                        final View itemView = expandableListView
                                .getChildAt(nextItemPostion - expandableListView.getFirstVisiblePosition());
                        // Only the part above the next group's row stays visible; e.g. height 60
                        // and that row's top at 40 give a show height of 40.
                        indicatorGroupShowHeight = itemView.getTop();
                        Log.e(TAG, "update the show part height of indicator group:" + indicatorGroupShowHeight);
                    }

                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mIndicatorGroup.getLayoutParams();
                    int lovelyHeight = (mIndicatorGroupHeight - indicatorGroupShowHeight);
                    // With the example numbers the top margin becomes -20, sliding the overlay up
                    // 20 pixels; when the next row is in the same group the margin returns to 0,
                    // and when no row is found the margin is left unchanged.
                    lp.topMargin = -lovelyHeight;
                    mIndicatorGroup.setLayoutParams(lp);
                }
            }
        }
}

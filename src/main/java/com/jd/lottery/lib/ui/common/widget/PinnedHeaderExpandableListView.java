package com.jd.lottery.lib.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.jd.lottery.lib.R;

/**
 * 此ExpandableListView支持显示悬浮组(祖先)view
 */
public class PinnedHeaderExpandableListView extends FrameLayout {
    private PullToRefreshExpandableListView mListView;
    private FrameLayout mIndicatorGroup;
    private InternelOnScrollListener mListener;

    public PinnedHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this FrameLayout itself, so the layout must contain R.id.list and
        // R.id.topGroup, which are looked up right after.
        LayoutInflater.from(context).inflate(R.layout.lottery_widget_pinnedhead_expandablelistview, this, true);

        mListView = (PullToRefreshExpandableListView) findViewById(R.id.list);
        mIndicatorGroup = (FrameLayout) findViewById(R.id.topGroup);

        mListener = new InternelOnScrollListener(mIndicatorGroup);
        ((ExpandableListView) mListView.getRefreshableView()).setOnScrollListener(mListener);
    }

    public PullToRefreshExpandableListView getPullToRefreshExpandableListView() {
        return mListView;
    }

    /**
     * Only the pinned-header listener gets this adapter; the list's own adapter must be set
     * separately on the view from getPullToRefreshExpandableListView.
     */
    public void setAdapter(BaseExpandableListAdapter adapter) {
        mListener.setAdapter(adapter);
    }
}

/*
 * Stand-in for the pull-to-refresh library's PullScrollView (com.handmark.pulltorefresh.library),
 * which is not served by any registry. Written from this app's calls only.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll change to one listener.
 */
public class PullScrollView extends ScrollView {

    public interface OnMyScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    private OnMyScrollListener mOnMyScrollListener;

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMyScrollListener(OnMyScrollListener listener) {
        mOnMyScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnMyScrollListener != null) {
            mOnMyScrollListener.onScroll(l, t, oldl, oldt);
        }
    }
}

/*
 * Stand-in for the pull-to-refresh library's PullToRefreshListViewEx
 * (com.handmark.pulltorefresh.library.extras), which is not served by any registry. Written from
 * this app's calls only.
 */
package com.handmark.pulltorefresh.library.extras;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Pull-to-refresh list whose header and footer texts can be set apart.
 */
public class PullToRefreshListViewEx extends PullToRefreshListView {

    public PullToRefreshListViewEx(Context context) {
        super(context);
    }

    public PullToRefreshListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderPullLabel(CharSequence label) {
        getHeaderLayout().setPullLabel(label);
    }

    public void setHeaderReleaseLabel(CharSequence label) {
        getHeaderLayout().setReleaseLabel(label);
    }

    public void setHeaderRefreshingLabel(CharSequence label) {
        getHeaderLayout().setRefreshingLabel(label);
    }

    public void setFooterPullLabel(CharSequence label) {
        getFooterLayout().setPullLabel(label);
    }

    public void setFooterReleaseLabel(CharSequence label) {
        getFooterLayout().setReleaseLabel(label);
    }

    public void setFooterRefreshingLabel(CharSequence label) {
        getFooterLayout().setRefreshingLabel(label);
    }
}

/*
 * Pull-to-refresh container that paints a fixed background on construction and installs its own
 * header, registering that same header as a UI handler so it follows the pull state; getHeader
 * exposes it.
 */
package com.weltetia.common.jdreactFramework.views.RefreshControlView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class JDReactPullToRefreshFrameLayout extends JDReactPullToRefreshBasicFrameLayout
{
    private JDReactPullToRefreshHeader mJDReactPullToRefreshHeader;

    public JDReactPullToRefreshFrameLayout(Context context) {
        this(context, null);
    }

    public JDReactPullToRefreshFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JDReactPullToRefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // The eight-digit string is read as alpha then RGB, so the leading ff gives a fully opaque
        // color.
        setBackgroundColor(Color.parseColor("#fff3f5f7"));

        mJDReactPullToRefreshHeader = new JDReactPullToRefreshHeader(getContext());
        setHeaderView(mJDReactPullToRefreshHeader);
        // The header is both laid out and notified, so it can redraw from the callbacks it
        // receives.
        addPtrUIHandler(mJDReactPullToRefreshHeader);
    }

    public JDReactPullToRefreshHeader getHeader(){
        return  mJDReactPullToRefreshHeader;
    }
}

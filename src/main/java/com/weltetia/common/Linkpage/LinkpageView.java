package com.weltetia.common.Linkpage;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

public class LinkpageView extends FrameLayout{

    private LinkpageAdapter adapter;
    private ViewPager viewPager;

    @Override
    protected void onDetachedFromWindow() {
        // Clears the adapter and the pager, removing the pager's pages on detach. The pager is
        // touched only if it is still set.
        adapter = null;
        if (null != viewPager) {
            viewPager.setAdapter(null);
            viewPager.removeAllViews();
            viewPager = null;
        }
        super.onDetachedFromWindow();
    }

    protected LinkpageView() {
        super(null);
    }
}

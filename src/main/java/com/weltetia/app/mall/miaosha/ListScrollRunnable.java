/*
 * Runnable that scrolls the given list so the row two past position sits at the fragment's parent
 * height minus 127 dp from the top.
 */
package com.weltetia.app.mall.miaosha;

import android.widget.ListView;

import com.weltetia.jdsdk.utils.DPIUtil;

final class ListScrollRunnable implements Runnable {
    final MiaoShaPagerAdapter adapter;
    final ListView listView;

    final int position;

    ListScrollRunnable(MiaoShaPagerAdapter pagerAdapter, ListView view, int i) {
        this.adapter = pagerAdapter;
        this.listView = view;
        this.position = i;
    }

    public final void run() {
        // For example, with a parent height of 1000 px and 2 px per dp, the row's top lands at
        // 1000 − 254 = 746 px.
        this.listView.setSelectionFromTop(this.position + 2, this.adapter.fragment.getParentHeight() - DPIUtil.dip2px(127.0f));
    }
}

/*
 * Forwards a click on a guide page's image to the adapter's listener as onPicClick, passing the
 * page position fixed when this listener was built.
 */
package com.weltetia.common.Linkpage;

import android.view.View;

/**
 * 图片的点击事件
 */
class PicClickListener implements View.OnClickListener {

    final int position;

    final LinkpageAdapter adapter;

    PicClickListener(LinkpageAdapter linkpageAdapter, int position) {
        this.adapter = linkpageAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onPicClick(this.position);
    }
}

/*
 * Holds the waiting bar of a loading item.
 */
package com.weltetia.app.mall.intelligent.assistant.model.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.view.view.WaitingBar;

/**
 * @description :加载中item
 */
public class FromXdLoadViewHolder extends RecyclerView.ViewHolder {
    public WaitingBar waitBar;

    public FromXdLoadViewHolder(View view) {
        super(view);
        waitBar = (WaitingBar) view.findViewById(R.id.xd_load_waitbar);
        // start() runs once when the holder is created, not on each bind, so a recycled holder is
        // not restarted here.
        waitBar.start();
    }
}

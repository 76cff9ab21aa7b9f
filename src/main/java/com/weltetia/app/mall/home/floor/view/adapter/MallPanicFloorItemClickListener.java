/*
 * Click handler bound to one item position, which it reports to its MallPanicFloorAdapter's
 * listener.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

class MallPanicFloorItemClickListener implements View.OnClickListener {

    final MallPanicFloorAdapter adapter;
    /**
     * Fixed at construction, so each item view needs its own instance.
     */
    final int position;

    MallPanicFloorItemClickListener(MallPanicFloorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }

}

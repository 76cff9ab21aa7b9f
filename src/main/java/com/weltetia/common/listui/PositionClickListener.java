/*
 * Binds one adapter position to a view click, forwarding the click to the adapter's item click
 * listener with the position stored at construction.
 */
package com.weltetia.common.listui;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final MutiTypeAdapter adapter;
    final int             position;

    PositionClickListener(MutiTypeAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.mOnItemClickListener.onItemClick(v,position);
    }
}

/*
 * Forwards a click on one row to the adapter's position-aware item listener, with the row position
 * fixed when the listener is built; a null item listener makes the click do nothing.
 */
package com.weltetia.app.mall.font;

import android.view.View;

class AdapterItemClickListener implements View.OnClickListener {
    final FontSettingAdapter adapter;
    final int position;

    AdapterItemClickListener(FontSettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onClick(v, position);
        }
    }
}

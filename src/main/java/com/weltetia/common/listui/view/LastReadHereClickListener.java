package com.weltetia.common.listui.view;

import android.view.View;

/**
 * Click on the “last read here” row, handed to the page's hook.
 */
class LastReadHereClickListener implements View.OnClickListener {
    final LastReadHereItem item;

    LastReadHereClickListener(LastReadHereItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.onClick(v);
    }
}

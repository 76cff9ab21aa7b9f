package com.weltetia.common.listui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of the “last read here” row (its views are the row's children).
 */
class LastReadHereHolder extends RecyclerView.ViewHolder {
    LastReadHereHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Click listener holding an adapter and a position but doing nothing on click, so any view it is
 * set on reacts to taps without effect.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import android.view.View;

final class NoopItemClickListener implements View.OnClickListener {
    final MutiTypeAdapter adapter;
    final int position;

    NoopItemClickListener(MutiTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public final void onClick(View v) {
        // 空方法
    }
}

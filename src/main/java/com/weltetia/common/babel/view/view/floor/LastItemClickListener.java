package com.weltetia.common.babel.view.view.floor;

import android.view.View;

/**
 * The trailing item of the product ad floor's sliding row: opens the floor picture's jump, as a tap on the picture does.
 */
final class LastItemClickListener implements View.OnClickListener {
    final BabelAdProductLayout.ProductAdapter adapter;

    LastItemClickListener(BabelAdProductLayout.ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        new ThemeTwoClickListener(adapter.owner()).onClick(v);
    }
}

package com.weltetia.common.babel.view.view.floor;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击锚点列表中格子以外的地方：关闭列表
 */
class AnchorTouchListener implements View.OnTouchListener {
    final BabelAnchorTab anchorTab;

    AnchorTouchListener(BabelAnchorTab anchorTab) {
        this.anchorTab = anchorTab;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches that no grid cell or button took reach the list's root.
        if (event.getAction() == MotionEvent.ACTION_UP && anchorTab.window != null) {
            anchorTab.window.dismiss();
        }
        return true;
    }
}

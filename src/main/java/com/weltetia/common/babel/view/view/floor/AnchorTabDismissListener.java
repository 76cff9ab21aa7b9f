/*
 * Runs when the anchor popup closes and restores the screen alpha to 1.0, undoing the 0.4 dimming
 * applied when the list opens.
 */
package com.weltetia.common.babel.view.view.floor;

import android.widget.PopupWindow;

class AnchorTabDismissListener implements PopupWindow.OnDismissListener {
    final BabelAnchorTab anchorTab;

    AnchorTabDismissListener(BabelAnchorTab anchorTab) {
        this.anchorTab = anchorTab;
    }

    @Override
    public void onDismiss() {
        anchorTab.backgroundAlpha(anchorTab.mContext, 1.0f);
    }
}

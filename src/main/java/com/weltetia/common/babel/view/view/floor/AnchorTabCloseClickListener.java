/*
 * Closes the anchor tab's popup list on click; when the tab has no window the click does nothing.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

//关闭锚点列表
class AnchorTabCloseClickListener implements View.OnClickListener {
    final BabelAnchorTab anchorTab;

    AnchorTabCloseClickListener(BabelAnchorTab anchorTab) {
        this.anchorTab = anchorTab;
    }

    @Override
    public void onClick(View v) {
        if (anchorTab.window != null) {
            anchorTab.window.dismiss();
        }
    }
}

package com.weltetia.common.babel.view.view.floor;

import android.view.View;

/**
 * 再次点击已选中的锚点：页面再滚到该锚点的楼层
 */
class AnchorReClickListener implements View.OnClickListener {
    final BabelAnchorTab anchorTab;

    AnchorReClickListener(BabelAnchorTab anchorTab) {
        this.anchorTab = anchorTab;
    }

    @Override
    public void onClick(View v) {
        // The radio button's id is its anchor's position.
        anchorTab.checked(v.getId(), "Babel_AnchorBar");
    }
}

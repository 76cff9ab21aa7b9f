/*
 * Opens the anchor list popup under the tab, dims the rest of the screen and reports the pulldown
 * click; with no window nothing happens.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.common.event.BabelStyle;
import com.weltetia.jdsdk.mta.JDMtaUtils;

//打开锚点列表
class AnchorTabOpenListener implements View.OnClickListener {
    final BabelAnchorTab anchorTab;

    AnchorTabOpenListener(BabelAnchorTab anchorTab) {
        this.anchorTab = anchorTab;
    }

    @Override
    public void onClick(View v) {
        if (anchorTab.window != null) {
            anchorTab.window.dismiss();
            // A y offset of minus one tab height lifts the popup so it covers the tab itself
            // instead of starting below it.
            anchorTab.window.showAsDropDown(anchorTab, 0, -BabelStyle.TabDimens.TAB_HEIGHT);
            anchorTab.backgroundAlpha(anchorTab.mContext, 0.4f);
            if (null != anchorTab.floorEntity) {
                // Reported only with a floor entity; a missing config gives an empty srv.
                JDMtaUtils.onClick(anchorTab.getContext(),
                        "Babel_AnchorPulldown",
                        anchorTab.floorEntity.p_activityId,
                        anchorTab.floorEntity.configEntity != null ? anchorTab.floorEntity.configEntity.srv : "",
                        anchorTab.floorEntity.p_pageId);
            }
        }
    }
}

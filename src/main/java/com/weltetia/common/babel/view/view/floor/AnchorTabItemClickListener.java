/*
 * Handles a pick in the anchor list: closes the popup, marks the matching radio button and selects
 * that tab through the owner's checked method.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;
import android.widget.AdapterView;

//点击某个tab条目
class AnchorTabItemClickListener implements AdapterView.OnItemClickListener {
    final BabelAnchorTab anchorTab;

    AnchorTabItemClickListener(BabelAnchorTab anchorTab) {
        this.anchorTab = anchorTab;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (anchorTab.window != null) {
            anchorTab.window.dismiss();
        }
        if (null != anchorTab.radioGroup) {
            // The change listener is detached around check() so selecting the button does not fire
            // it; checked() below then runs once for this pick.
            anchorTab.radioGroup.setOnCheckedChangeListener(null);
            anchorTab.radioGroup.check(position);
            anchorTab.radioGroup.setOnCheckedChangeListener(anchorTab.mOnCheckedChangeListener);
        }
        anchorTab.checked(position, "Babel_AnchorPage");
    }
}

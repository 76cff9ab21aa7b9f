/*
 * Forwards each check change on the anchor bar's RadioGroup to the owning BabelAnchorTab, passing
 * the checked id together with the fixed event id.
 */
package com.weltetia.common.babel.view.view.floor;

import android.widget.RadioGroup;

class AnchorTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final BabelAnchorTab anchorTab;

	AnchorTabCheckListener(BabelAnchorTab anchorTab) {
		this.anchorTab = anchorTab;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int selectPosition) {
		anchorTab.checked(selectPosition,"Babel_AnchorBar");
	}
}

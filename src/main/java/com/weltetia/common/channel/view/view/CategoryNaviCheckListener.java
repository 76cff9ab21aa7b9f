/*
 * Handles a tab switch in the category navigation: un-bolds every tab, bolds the checked one,
 * reports its category and index to the tab callback, then centers the tab.
 */
package com.weltetia.common.channel.view.view;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltetia.common.channel.model.entity.CategoryEntity;

class CategoryNaviCheckListener implements RadioGroup.OnCheckedChangeListener {
	final CategoryFirstNavi navi;

	CategoryNaviCheckListener(CategoryFirstNavi navi) {
		this.navi = navi;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int i) {
		CategoryEntity entity = null;
		int tag = 0;
		if (navi.categoryList != null && navi.categoryList.size() > 0) {
			for(int j = 0; j< navi.tabList.size();j++){
				((RadioButton) navi.tabGroup.findViewById(navi.tabList.get(j).id)).getPaint().setFakeBoldText(false);
			}
			for (int j = 0; j < navi.categoryList.size(); j++) {
				// With no match, entity stays null and tag stays 0, the same index as the first
				// item; with duplicate ids the last match wins.
				if (navi.categoryList.get(j).identityId == i) {
					entity = navi.categoryList.get(j);
					((RadioButton) navi.tabGroup.findViewById(i)).getPaint().setFakeBoldText(true);
					tag = j;
				}
			}
		}
		if (navi.tabCheckListener != null) {
			navi.tabCheckListener.onTabChecked(radioGroup, i, entity, tag);
		}
		navi.keepSelectedTabInCenter(i);
	}

}

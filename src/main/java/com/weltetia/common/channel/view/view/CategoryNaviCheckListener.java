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
		if (navi.categories != null && navi.categories.size() > 0) {
			// Every tab is un-bolded first, so only the checked one ends up bold.
			for(int j = 0; j< navi.tabList.size();j++){
				((RadioButton) navi.radioGroup.findViewById(navi.tabList.get(j).id)).getPaint().setFakeBoldText(false);
			}
			for (int j = 0; j < navi.categories.size(); j++) {
				// When no category matches, entity stays null and tag stays 0, but the listener
				// and centering still run.
				if (navi.categories.get(j).identityId == i) {
					entity = navi.categories.get(j);
					((RadioButton) navi.radioGroup.findViewById(i)).getPaint().setFakeBoldText(true);
					tag = j;
				}
			}
		}
		if (navi.listener != null) {
			navi.listener.onCategoryChecked(radioGroup, i, entity, tag);
		}
		navi.keepSelectedTabInCenter(i);
	}

}

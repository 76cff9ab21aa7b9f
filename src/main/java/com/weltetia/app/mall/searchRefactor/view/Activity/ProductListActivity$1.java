/*
 * Tag click handler that passes the clicked position and the matching backupKeywords entry to
 * onRecommendClicked, doing nothing when the list is empty.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import com.weltetia.common.tagcloud.CloudTagLayout;

class ProductListActivity$1 implements  CloudTagLayout.TagItemClickListener {
	final ProductListActivity activity;
	ProductListActivity$1(ProductListActivity activity){
	this.activity = activity;
}

@Override
public void itemClick(int position) {
	// Any exception, such as a position past the list end, is swallowed, so a bad click has no
	// effect.
	try {
		if (!activity.backupKeywords.isEmpty()){
			activity.onRecommendClicked(position, activity.backupKeywords.get(position));
		}
	} catch (Exception e) {
	}
}
};

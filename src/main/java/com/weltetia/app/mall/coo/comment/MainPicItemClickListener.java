package com.weltetia.app.mall.coo.comment;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * A picture of the original evaluation opens the picture viewer on its large pictures.
 */
final class MainPicItemClickListener implements AdapterView.OnItemClickListener {
	final EvaluateEditAgainActivity activity;

	MainPicItemClickListener(EvaluateEditAgainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ArrayList<String> comments = new ArrayList<String>();
		for (int i = 0; i < activity.largePicUrls.size(); i++) {
			comments.add("");
		}
		CooImageActivity.start(activity, 2, activity.largePicUrls, comments, position);
	}
}

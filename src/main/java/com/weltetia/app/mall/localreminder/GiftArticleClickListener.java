/*
 * Opens a discover article from a gift floor. It first logs the click with the article id, then
 * starts DiscoverArticleActivity with that id in the "id" extra.
 */
package com.weltetia.app.mall.localreminder;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class GiftArticleClickListener implements View.OnClickListener {
	final JDReminderGiftFloorView floorView;
	final String articleId;

	GiftArticleClickListener(JDReminderGiftFloorView view, String articleId) {
		this.floorView = view;
		this.articleId = articleId;
	}

	public void onClick(View v) {
		// Appending "" turns a null id into the text "null" for the log label, while the Intent
		// below still gets the raw value.
		JDMtaUtils.onClick(this.floorView.getContext(),
				"MyCalendar_GiftBuyArticle",
				JDReminderActivity.class.getName(), this.articleId + "");
		Intent intent = new Intent(this.floorView.getContext(),
				DiscoverArticleActivity.class);
		intent.putExtra("id", this.articleId);
		this.floorView.getContext().startActivity(intent);
	}
}

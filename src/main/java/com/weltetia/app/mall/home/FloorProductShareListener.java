/*
 * Click handler that builds a share payload from the list activity's title, fixed string resources
 * and an icon bitmap, then opens the share dialog. It overwrites the activity's mShare on each
 * click, so the debug log shows the values left from before.
 */
package com.weltetia.app.mall.home;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;

final class FloorProductShareListener implements View.OnClickListener {

	final FloorProductListActivity activity;
	
	FloorProductShareListener(FloorProductListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (Log.D) {
			Log.d("PromotionProductListActivity"," -->> mShareTitle : " + activity.mShareTitle);
			Log.d("PromotionProductListActivity"," -->> mShare : " + activity.mShare);
		}
		activity.mShare = activity.getString(R.string.wx_share_activity_content_hint);
		
		String content = activity.getString(R.string.wx_share_activity_content);
		String shareUrl = activity.getString(R.string.wx_share_down_link);
		// The cast requires this drawable to load as a BitmapDrawable, since its bitmap is
		// attached below.
		BitmapDrawable shareImage = (BitmapDrawable)activity.getResources().getDrawable(R.drawable.jd_buy_icon);
		// The same content string fills both slots after the title.
		ShareInfo shareInfo = new ShareInfo(activity.title, content, content, shareUrl, activity.mShare, "shareFromActivity", null, shareImage.getBitmap());
		
		ShareUtil.showShareDialog(activity, shareInfo);
	}
	
}

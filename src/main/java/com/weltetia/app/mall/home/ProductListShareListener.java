/*
 * Opens the share panel for the product list page with fixed share strings, a download link and
 * the app icon bitmap, titled with the activity's title.
 */
package com.weltetia.app.mall.home;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;

class ProductListShareListener implements android.view.View.OnClickListener {

    final FloorProductListActivity activity;

    ProductListShareListener(FloorProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The logged values are those held before the click; shareText is then replaced with the
        // resource string.
        if (Log.D) {
            Log.d("PromotionProductListActivity", (new StringBuilder()).append(" -->> mShareTitle : ").append(activity.shareTitle).toString());
            Log.d("PromotionProductListActivity", (new StringBuilder()).append(" -->> mShare : ").append(activity.shareText).toString());
        }
        activity.shareText = activity.getString(R.string.wx_share_activity_content_hint);
        String title = activity.getString(R.string.wx_share_activity_content);
        String url = activity.getString(R.string.wx_share_down_link);
        // The drawable must be a BitmapDrawable for the cast and the getBitmap call to work.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.jd_buy_icon);
        // The same resource title string is passed twice, after the activity's own title.
        ShareInfo shareInfo = new ShareInfo(activity.title, title, title, url, activity.shareText, "shareFromActivity", null, bitmapDrawable.getBitmap());
        ShareUtil.panel(activity, shareInfo);
    }
}

/*
 * Opens the share panel when the share button is tapped. It reads the subject, message, download
 * link and SMS text from string resources and wraps them with an icon bitmap in a ShareInfo. It
 * hands that ShareInfo to ShareUtil.panel and then logs the share click together with the link.
 */
package com.weltetia.app.mall.more;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.util.HomeClickTracker;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;

class AboutShareClickListener implements View.OnClickListener {

    final AboutActivity aboutActivity;

    AboutShareClickListener(AboutActivity aboutActivity) {

        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onClick(View view) {

        // Only the share button id is handled; a tap on any other view bound to this listener does
        // nothing.
        switch (view.getId()) {
            case R.id.share_btn: {

                if (Log.D)
                    Log.d(this.aboutActivity.TAG, " titleRightButton -->> titleRightButton : ");

                String title = this.aboutActivity.getString(R.string.pg_more_about_share_subject);

                String content = this.aboutActivity.getString(R.string.pg_more_about_quick_mark_download_share_wx);
                String url = this.aboutActivity.getString(R.string.wx_share_down_link);
                String smsContent = this.aboutActivity.getString(R.string.pg_more_about_quick_mark_download_share);
                // The cast needs the drawable resource to be a bitmap; any other drawable type
                // throws ClassCastException here, before the panel opens.
                BitmapDrawable iconBuyID = (BitmapDrawable) this.aboutActivity.getResources().getDrawable(R.drawable.jd_buy_icon);

                // 分享，发短信，微信
                ShareInfo info = new ShareInfo(title, content, content, url, smsContent, "shareFromAbout", null, iconBuyID.getBitmap());
                ShareUtil.panel(this.aboutActivity, info);

                String pageId = this.aboutActivity.getClass().getName();
                // Tracking runs after the panel call and passes the URL read back from info, not
                // the local url string.
                HomeClickTracker.trackClickWithPageId(this.aboutActivity, "AboutUs_Share", pageId, info.getUrl(), "MyJD_AboutUs");
            }
            break;
        }
    }
}

/*
 * Handles the title bar of the flight search page. One action closes the page. A title tap logs a
 * click and opens the order list through the login helper. The other action opens a share dialog
 * for the flight service.
 */
package com.weltetia.common.jdtravel;

import android.graphics.drawable.BitmapDrawable;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jdtravel.ui.TravelTitle;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FlightSearchTitleListener implements TravelTitle.TitleClickListener {
    final FlightSearchActivity activity;

    FlightSearchTitleListener(FlightSearchActivity flightSearchActivity) {
        this.activity = flightSearchActivity;
    }

    @Override
    public final void onRightClicked() {
        this.activity.finish();
    }

    @Override
    public final void onTitleTapped() {
        JDMtaUtils.onClickWithPageId(this.activity, "Airticket_MineIn", this.activity.getClass().getSimpleName(), "AirTicket_InOut");
        // OpenOrderListRunnable is handed to LoginUser, which decides when it runs.
        LoginUser.getInstance().executeLoginRunnable(this.activity, new OpenOrderListRunnable(this));
    }

    @Override
    public final void onLeftClicked() {
        String weixinContent = this.activity.getString(R.string.jdtravel_wx_share_content);
        // The share hint is formatted with the flight site address, and that same address becomes
        // the share link.
        String weixinUrl = this.activity.getString(R.string.jdtravel_wx_share_hint, new Object[]{"http://flights.example"});
        String shareTitle = weixinContent;
        String shareFlightUrl = "http://flights.example";
        BitmapDrawable bitmapDrawable = (BitmapDrawable) this.activity.getResources().getDrawable(R.drawable.jd_buy_icon);
        // Without a drawable no share dialog opens.
        if (bitmapDrawable != null) {
            // One string serves as both title and content, and the icon's bitmap is the share
            // image.
            ShareInfo shareInfo = new ShareInfo("示例航旅", shareTitle, weixinContent, shareFlightUrl, weixinUrl, "shareFromFlight", null, bitmapDrawable.getBitmap());
            ShareUtil.showShareDialog(this.activity, shareInfo);
        }
    }
}

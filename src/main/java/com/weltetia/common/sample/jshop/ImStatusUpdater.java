/*
 * Posted after a shop-detail response to set up the online-contact row. It shows or hides the row
 * by imSwitch, then uses the imName of checkChat, when that object exists and the name is
 * non-empty, to set the label, an index and the icon background.
 */
package com.weltetia.common.sample.jshop;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

class ImStatusUpdater implements Runnable {
    final ShopDetailResponseListener listener;
    final JSONObject checkChat;

    ImStatusUpdater(ShopDetailResponseListener listener, JSONObject checkChat) {
        this.listener = listener;
        this.checkChat = checkChat;
    }

    @Override
    public void run() {
        // Red is the default icon, kept for the first known label and for any unrecognised one.
        int i = R.drawable.jshop_detail_dong_red;
        Log.e("JshopDetailActivity", "mImSwitch = " + this.listener.activity.sortType);
        Log.e("JshopDetailActivity", "from code mImStatus = " + this.listener.activity.sortFlag);
        View findViewById = this.listener.activity.findViewById(R.id.jshop_detail_onlinecs_lay);
        // Only the exact string "0" hides the row, and an empty switch from a missing key leaves
        // it visible.
        if ("0".equals(this.listener.activity.sortType)) {
            findViewById.setVisibility(View.GONE);
        } else {
            findViewById.setVisibility(View.VISIBLE);
        }
        if (this.checkChat == null) {
            return;
        }
        String optString = this.checkChat.optString("imName");
        if (TextUtils.isEmpty(optString)) {
            return;
        }
        this.listener.activity.onlineCsView.setText(optString);
        // Reset to -1 so an unrecognised label keeps no index from an earlier response, while the
        // three known labels map to 0, 2 and 1 in turn.
        this.listener.activity.selectedIndex = -1;
        if ("联系客服".equals(optString)) {
            this.listener.activity.selectedIndex = 0;
        } else if ("联系卖家".equals(optString)) {
            i = R.drawable.jshop_detail_dong_yellow;
            this.listener.activity.selectedIndex = 2;
        } else if ("联系供应商".equals(optString)) {
            i = R.drawable.jshop_detail_dong_blue;
            this.listener.activity.selectedIndex = 1;
        }
        this.listener.activity.imageView.setBackgroundResource(i);
    }
}

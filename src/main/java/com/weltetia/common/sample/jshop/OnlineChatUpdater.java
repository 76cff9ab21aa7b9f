/*
 * Runnable that sets up the online customer-service row from shop detail data. It first hides or
 * shows the row using two activity fields. Then, when the checkChat object carries a non-empty
 * imName, it puts that name in the label and picks a colored icon by matching the name against
 * three fixed labels.
 */
package com.weltetia.common.sample.jshop;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class OnlineChatUpdater implements Runnable {

    final ShopDetailResponseListener listener;
    final JSONObject imInfo;

    OnlineChatUpdater(ShopDetailResponseListener listener, JSONObject checkChat) {
        this.listener = listener;
        this.imInfo = checkChat;
    }

    public final void run() {

        Log.e("JshopDetailActivity", "mImSwitch = " + listener.activity.shopScore);
        Log.e("JshopDetailActivity", "from code mImStatus = "
                + listener.activity.shopFavCount);

        View onlineCS = listener.activity.findViewById(R.id.jshop_detail_onlinecs_lay);

        // The row is hidden when shopScore is the string "0" or shopFavCount is zero; any other
        // combination, including a null shopScore, shows it.
        if ("0".equals(listener.activity.shopScore) || listener.activity.shopFavCount == 0) {

            onlineCS.setVisibility(View.GONE);

        } else {
            onlineCS.setVisibility(View.VISIBLE);

        }

        // checkChat may be missing from the response
        String imName = imInfo == null ? null : imInfo.optString("imName");

        if (!TextUtils.isEmpty(imName)) {

            listener.activity.onlineCsView.setText(imName);

            // Red is the default, so a name matching none of the three labels still gets the red
            // icon.
            int imageRes = R.drawable.jshop_detail_dong_red;
            if ("联系客服".equals(imName)) {
                imageRes = R.drawable.jshop_detail_dong_red;
            } else if ("联系卖家".equals(imName)) {
                imageRes = R.drawable.jshop_detail_dong_yellow;
            } else if ("联系供应商".equals(imName)) {
                imageRes = R.drawable.jshop_detail_dong_blue;
            }
            listener.activity.imageView.setBackgroundResource(imageRes);

        }

    }
}

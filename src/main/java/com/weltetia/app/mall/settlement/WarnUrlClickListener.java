/*
 * Opens the warning link from YunFeiDetailView's message. Each click first logs a click event,
 * with the view's simple class name as the page, then opens the URL in the view's activity with no
 * Commercial attached.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.entity.Commercial;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class WarnUrlClickListener implements View.OnClickListener {
    final YunFeiDetailView dialog;
    final String url;

    WarnUrlClickListener(YunFeiDetailView dialog, String url) {
        super();
        this.dialog = dialog;
        this.url = url;
    }

    public void onClick(View view) {
        JDMtaUtils.onClickWithPageId(BaseApplication.getInstance().getBaseContext(), "Neworder_Freight_Information_Detail", dialog.getClass().getSimpleName(), "SettleAccounts_OrderNew");
        // The cast requires the view's activity to be a BaseActivity.
        CommercialJumper.openUrl(((BaseActivity)dialog.myActivity), url, ((Commercial)null));
    }
}

package com.weltetia.app.mall.settlement;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.entity.Commercial;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DetailClickListener implements View.OnClickListener {
    /**
     * 父Dialog
     */
    final DeliveryServiceDetailDialog dialog;

    /**
     * 构造
     */
    DetailClickListener(DeliveryServiceDetailDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The click is always reported to statistics, even with no link. The jump only happens when
     * url, read at click time, is non-empty.
     */
    @Override
    public final void onClick(View v) {
        // Mta统计
        JDMtaUtils.onClickWithPageId(BaseApplication.getInstance().getBaseContext(), "Neworder_DeliveryInformation_Detail",
                this.dialog.getClass().getSimpleName(), "SettleAccounts_OrderNew");
        if (!TextUtils.isEmpty(this.dialog.url)) {
            CommercialJumper.jump((BaseActivity)this.dialog.baseActivity, this.dialog.url, (Commercial) null);
        }
    }
}

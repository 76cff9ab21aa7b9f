/*
 * Handles the confirm button of the unbind dialog. It closes the dialog, records a confirm event,
 * then queues an unBindBankCard request to the pay URL through the activity's async HTTP pool.
 * UnbindHttpListener supplies the card id and handles the reply.
 */
package com.weltetia.app.mall.personel.bankCard;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

/**
 * 确认解绑按钮监听
 */
final class UnbindConfirmListener implements View.OnClickListener {
    /** 外层绑卡详情活动 */
    final BindingCardDetailActivity activity;
    /** 对话框 */
    final JDDialog dialog;

    /**
     * 构造方法
     * @param activity 外层绑卡详情活动
     * @param dialog 对话框
     */
    UnbindConfirmListener(final BindingCardDetailActivity activity, final JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * 确认解绑
     */
    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
        activity.onClickEvent("BankCard_UnbindConfirm");

        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setUrl(Configuration.getPayUrl());
        httpSetting.setFunctionId("unBindBankCard");
        httpSetting.setEffect(0);
        // Local file caching is off for this request, which changes the card's state.
        httpSetting.setLocalFileCache(false);
        httpSetting.setListener(new UnbindHttpListener(activity));
        // The request runs asynchronously, so the click returns right away and the result arrives
        // later through UnbindHttpListener.
        activity.getHttpGroupaAsynPool().add(httpSetting);

    }
}

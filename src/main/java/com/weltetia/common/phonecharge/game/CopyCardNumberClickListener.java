/*
 * Copies the card number shown in a GameShowCardPassLay to the system clipboard. It logs a click
 * event first and confirms with a short toast.
 */
package com.weltetia.common.phonecharge.game;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class CopyCardNumberClickListener implements View.OnClickListener {
    final GameShowCardPassLay lay;
    final Context context;

    CopyCardNumberClickListener(GameShowCardPassLay gameShowCardPassLay, Context context) {
        this.lay = gameShowCardPassLay;
        this.context = context;
    }

    @Override
    @TargetApi(11)
    public void onClick(View view) {
        JDMtaUtils.onClickWithPageId(this.context, "QQGameChargeOrder_Copy", getClass().getName(), "QQGameTool_OrderDetailMain");
        // Uses android.content.ClipboardManager, which exists from API 11 as the TargetApi
        // annotation states; setText places the number on the clipboard as plain text.
        ClipboardManager clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(this.lay.cardNumValue.getText().toString());
        ToastUtils.shortToast("\u5145\u503c\u5361\u53f7\u590d\u5236\u6210\u529f\uff01");
    }
}

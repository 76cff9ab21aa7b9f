/*
 * Handles a dialog button that opens the app download page through CommercialJumper, passing the
 * same URL as the "to" parameter. It closes the dialog in either case.
 */
package com.weltetia.app.mall.personel;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.jdsdk.widget.ToastUtils;

final class OpenDownloadClickListener implements View.OnClickListener {
    final MessageCenterAdapter adapter;
    final JDDialog dialog;

    OpenDownloadClickListener(MessageCenterAdapter adapter, JDDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = "http://h5.shop.example/active/download/download.html?channel=partner";
        MyActivity activity = this.adapter.activity;
        // The URL is a non-empty literal, so the toast branch runs only when the adapter has no
        // activity.
        if (!(activity == null || TextUtils.isEmpty(str))) {
            URLParamMap paramMap = new URLParamMap();
            paramMap.put("to", "http://h5.shop.example/active/download/download.html?channel=partner");
            CommercialJumper.jump(activity, str, paramMap, false);
        } else {
            ToastUtils.showToastInCenter(activity, (byte) 1, "页面已丢失:(", 0);
        }
        // Dismiss runs after either branch, so the dialog never stays open after this click.
        this.dialog.dismiss();
    }
}

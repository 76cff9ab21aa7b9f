/*
 * Builds its small vertical layout, a spinner above a message, in code, so it needs no layout
 * resource; setMode only restyles that layout and does not show or dismiss the dialog.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 保存自定义页签时的提示框：mode 1 为保存中（转圈），2 为保存成功，其余为保存失败
 */
public class LoadingDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // These padding values are raw pixels, not dp, so the spacing differs between screens of
        // different density.
        root.setPadding(40, 30, 40, 30);
        progressBar = new ProgressBar(context);
        root.addView(progressBar);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView);
        setContentView(root);
    }

    public void setMode(int mode) {
        progressBar.setVisibility(mode == 1 ? ProgressBar.VISIBLE : ProgressBar.GONE);
        messageView.setText(mode == 1 ? "保存中" : mode == 2 ? "保存成功" : "保存失败");
    }
}

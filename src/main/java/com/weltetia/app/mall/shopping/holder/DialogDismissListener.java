/*
 * Click listener that only dismisses the dialog it was built with; FreightIntroClickListener uses
 * it for its single button.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import com.weltetia.common.ui.JDDialog;

/**
 * 关闭对话框。
 */
final class DialogDismissListener implements View.OnClickListener {

    final JDDialog dialog;

    DialogDismissListener(JDDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Confirm button of the clear dialog. It logs a click event, asks the owner's category callback to
 * clear its cache, then dismisses the dialog.
 */
package com.weltetia.app.mall.category.adapter;

import android.view.View;

import com.weltetia.app.mall.category.JDNewCategoryFragment;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ClearConfirmClickListener implements View.OnClickListener {
    final ClearClickListener parent;
    final JDDialog dialog;

    ClearConfirmClickListener(ClearClickListener parent, JDDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(parent.owner.context, "CateCustomize_ClearConfirm", JDNewCategoryFragment.class.getName(), "","", "Classification_Main");
        // The cache is cleared before the dialog closes.
        parent.owner.categoryCallback.clearCache();
        dialog.dismiss();
    }
}

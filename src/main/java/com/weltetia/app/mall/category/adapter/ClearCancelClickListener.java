/*
 * Cancel button of the clear confirmation dialog. It records a click event under the category page
 * id and dismisses the dialog without clearing anything. The context comes through the
 * ClearClickListener that created it.
 */
package com.weltetia.app.mall.category.adapter;

import android.view.View;

import com.weltetia.app.mall.category.JDNewCategoryFragment;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ClearCancelClickListener implements View.OnClickListener {
    final ClearClickListener parent;
    final JDDialog dialog;

    ClearCancelClickListener(ClearClickListener parent, JDDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(parent.owner.context, "CateCustomize_ClearCancel", JDNewCategoryFragment.class.getName(), "","", "Classification_Main");
        dialog.dismiss();
    }
}

/*
 * On click, logs an event and shows a two-button confirmation dialog built with the
 * clean-common-category message. The left button gets a ClearCancelClickListener and the right a
 * ClearConfirmClickListener. Each receives this listener so it can reach the owner's context and
 * callback, plus the dialog so it can dismiss it.
 */
package com.weltetia.app.mall.category.adapter;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.category.JDNewCategoryFragment;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ClearClickListener implements View.OnClickListener {
    final CategoryAdapter2 owner;

    ClearClickListener(CategoryAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(owner.context, "CateCustomize_Clear", JDNewCategoryFragment.class.getName(), "","", "Classification_Main");
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(owner.context, this.owner.context.getString(R.string.cleanCommonCatagory), owner.context.getString(R.string.cancel), owner.context.getString(R.string.ok));
        dialog.setOnLeftButtonClickListener(new ClearCancelClickListener(this, dialog));
        // Confirmation goes on the right button, matching the ok label passed last to the factory,
        // while cancel takes the left one.
        dialog.setOnRightButtonClickListener(new ClearConfirmClickListener(this, dialog));
        dialog.show();
    }
}

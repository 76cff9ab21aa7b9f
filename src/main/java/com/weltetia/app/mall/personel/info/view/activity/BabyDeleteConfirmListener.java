/*
 * Confirm button of the baby record delete dialog: closes it, then asks the presenter to delete
 * the item selected in the horizontal adapter.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.info.presenter.card.BaseCardPresenter;
import com.weltetia.common.entity.personal.HomeConfigFix;

/**
 * 删除宝宝档案对话框的确定键：删除选中的档案
 */
final class BabyDeleteConfirmListener implements View.OnClickListener {
    final CardBabyActivity activity;

    BabyDeleteConfirmListener(CardBabyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        HomeConfigFix selected = activity.horAdapter.getSelectedItem();
        // With no selection nothing is deleted; the selected item's functionId is sent as the
        // record id.
        if (selected != null) {
            ((BaseCardPresenter) activity.getPresenter()).deleteCard(selected.functionId);
        }
    }
}

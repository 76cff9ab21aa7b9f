/*
 * Toggles the cart between browse and edit mode. It flips the presenter flag and reports the
 * click. On leaving edit mode, it submits the edited quantities and clears the engine's edit-mode
 * selections, then redraws the footer and the list.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import com.weltetia.app.mall.shopping.engine.cartengine.CartEngine;
import com.weltetia.app.mall.shopping.presenter.CartPresenter;

/**
 * 进入/完成编辑。完成编辑时把编辑态改过的数量提交，并清空编辑态的选中。
 */
final class EditSwitchClickListener implements View.OnClickListener {

    final JDShoppingCartFragment fragment;

    EditSwitchClickListener(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CartPresenter presenter = fragment.getPresenter();
        // The flag is flipped first, so the event name and each later branch see the new mode
        // rather than the old one.
        presenter.isEditMode = !presenter.isEditMode;
        CartHelper.sendClickData(fragment.thisActivity, presenter.isEditMode ? "Shopcart_Edit" : "Shopcart_Editfinish", "", fragment, "");
        if (!presenter.isEditMode) {
            // Order matters here: submitEdits runs while the engine's edit SKU and pack sets are
            // still filled, before the two resets empty them.
            presenter.submitEdits();
            CartEngine.getInstance().resetEditSkus();
            CartEngine.getInstance().resetEditPacks();
        }
        fragment.updateFooterState(presenter.isEditMode, false);
        fragment.refreshCartAfterChange();
    }
}

/*
 * Edit-mode button that passes action code 1 to the fragment's shared edit handler, deleting the
 * selected items from the cart.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

/**
 * 编辑态：删除选中的商品。
 */
final class EditDeleteClickListener implements View.OnClickListener {

    final JDShoppingCartFragment fragment;

    EditDeleteClickListener(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.handleEditAction(1);
    }
}

/*
 * Edit-mode button that passes action code 2 to the fragment's shared edit handler, moving the
 * selected items to the followed list.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

/**
 * 编辑态：移入关注选中的商品。
 */
final class EditCollectClickListener implements View.OnClickListener {

    final JDShoppingCartFragment fragment;

    EditCollectClickListener(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.handleEditAction(2);
    }
}

/*
 * Edit-mode button that passes action code 3 to the fragment's shared edit handler, sharing the
 * items selected while editing.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

/**
 * 编辑态：分享选中的商品。
 */
final class EditShareClickListener implements View.OnClickListener {

    final JDShoppingCartFragment fragment;

    EditShareClickListener(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.handleEditAction(3);
    }
}

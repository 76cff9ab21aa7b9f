/*
 * Forwards every click on the view it is attached to to the owner's jump method.
 */
package com.weltetia.app.mall.personel.view;

import android.view.View;

class JumpClickListener implements View.OnClickListener {
    final HuiYuanPlusWaresRecyclerView owner;

    JumpClickListener(HuiYuanPlusWaresRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.jump();
    }
}

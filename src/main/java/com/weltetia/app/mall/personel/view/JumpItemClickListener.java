/*
 * Routes HorizontalRecyclerView item clicks to the owner's jump method, the same action
 * JumpClickListener triggers.
 */
package com.weltetia.app.mall.personel.view;

class JumpItemClickListener implements HorizontalRecyclerView.OnItemClickListener {
    final HuiYuanPlusWaresRecyclerView owner;

    JumpItemClickListener(HuiYuanPlusWaresRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick() {
        owner.jump();
    }
}

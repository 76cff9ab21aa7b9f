package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * A detail list item (an inventory with three product pictures): a tap opens the item's jump.
 */
class BabelItemClickListener implements View.OnClickListener {
    final BabelDetailListItemView itemView;

    BabelItemClickListener(BabelDetailListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.picEntity != null) {
            JumpUtil.execJump(itemView.getContext(), itemView.picEntity.jump, 3);
        }
    }
}

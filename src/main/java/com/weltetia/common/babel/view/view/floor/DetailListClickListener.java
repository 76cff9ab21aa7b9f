package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * A detailed list row: a tap opens the jump of the row's entity bound last.
 */
class DetailListClickListener implements View.OnClickListener {
    final BabelDetailListLayout layout;

    DetailListClickListener(BabelDetailListLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.mEntity != null) {
            JumpUtil.execJump(layout.getContext(), layout.mEntity.jump, 3);
        }
    }
}

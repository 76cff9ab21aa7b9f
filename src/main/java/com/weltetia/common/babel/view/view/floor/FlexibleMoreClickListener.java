package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;

/**
 * The "more" tile at the end of a sliding flexible product row: a tap opens the row's more jump.
 */
class FlexibleMoreClickListener implements View.OnClickListener {
    final BabelFlexibleHorizontal.ItemAdapter adapter;

    FlexibleMoreClickListener(BabelFlexibleHorizontal.ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        BabelFlexibleHorizontal row = adapter.owner;
        if (row.moreEntity != null) {
            JumpUtil.execJump(v.getContext(), row.moreEntity.jump, 3);
        }
    }
}

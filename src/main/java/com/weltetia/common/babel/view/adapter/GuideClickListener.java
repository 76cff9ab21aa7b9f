package com.weltetia.common.babel.view.adapter;

import android.view.View;

import com.weltetia.common.babel.model.entity.GuideEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * 引导页的点击监听器
 */
class GuideClickListener implements View.OnClickListener {
    final BabelGuidePagerAdapter adapter;

    final GuideEntity entity;
    GuideClickListener(BabelGuidePagerAdapter adapter, GuideEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }
    @Override
    public void onClick(View v) {
        // A click without a jump does nothing. The optional listener is told the jump's srv
        // after the jump starts.
        if (entity.jump != null) {
            JumpUtil.execJump(adapter.mContext, entity.jump, 6);
            if (adapter.listener != null) {
                adapter.listener.onGuideClick(entity.jump.getSrv());
            }
        }
    }
}

/*
 * Opens the jump of one medal of the medal floor from the medal view's context. The floor entity
 * it holds is not used by the click.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.medal.MedalEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * Opens the medal's jump. A medal without a jump does nothing.
 */
class MedalClickListener implements View.OnClickListener {
    final BabelMedalView medalView;
    final MedalEntity medal;
    final FloorEntity floorEntity;

    /**
     * Each medal gets its own listener, so the medal passed here decides what a tap opens.
     */
    MedalClickListener(BabelMedalView medalView, MedalEntity medal, FloorEntity floorEntity) {
        this.medalView = medalView;
        this.medal = medal;
        this.floorEntity = floorEntity;
    }

    @Override
    public void onClick(View v) {
        if (medal.jump != null) {
            JumpUtil.execJump(medalView.getContext(), medal.jump, 6);
        }
    }
}

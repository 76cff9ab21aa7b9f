/*
 * Reports the scratch rule click and then opens the scratch entity's jump with the card's context;
 * the report passes an empty id and the entity's srv.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.GuagualeEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class GuagualeRuleClickListener implements View.OnClickListener {
    final BabelChoujiangGuaguale guaguale;
    final GuagualeEntity guagualeEntity;

    GuagualeRuleClickListener(BabelChoujiangGuaguale guaguale, GuagualeEntity guagualeEntity) {
        this.guaguale = guaguale;
        this.guagualeEntity = guagualeEntity;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClick(guaguale.mContext, "Babel_ScratchRule", "", guagualeEntity.getSrv());
        JumpUtil.execJump(guaguale.mContext, guagualeEntity.jump, 6);
    }
}

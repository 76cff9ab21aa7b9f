/*
 * Opens a trial entry's jump target and reports the click with activity and page ids taken from
 * its group's floor entity.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.TrialEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 试用跳转
 */
class TrialClickListener implements View.OnClickListener {

    final BabelTrialView trialView;
    final TrialEntity trial;

    TrialClickListener(BabelTrialView trialView, TrialEntity trial) {
        this.trialView = trialView;
        this.trial = trial;
    }

    @Override
    public void onClick(View v) {
        JumpUtil.execJump(trialView.getContext(), trial.jump, 6);
        // 添加上报
        JDMtaUtils.onClick(trialView.getContext(),"Babel_Try", trial.p_trialGroup.p_floorEntity.p_activityId, trial.jump.getSrv(), trial.p_trialGroup.p_floorEntity.p_pageId);
    }

}

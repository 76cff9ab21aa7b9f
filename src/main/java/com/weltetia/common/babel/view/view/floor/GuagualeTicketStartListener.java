/*
 * Reacts to the scratch view's start and end events. Starting reports the ticket click and, for a
 * logged-in user, marks the scratch as started and requests the award result; a logged-out user is
 * sent to login instead. Finishing asks the card to check the result.
 */
package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.GuagualeEntity;
import com.weltetia.common.babel.view.view.BabelGuagualeView;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class GuagualeTicketStartListener implements BabelGuagualeView.ScratchListener {
    final BabelChoujiangGuaguale guaguale;
    final GuagualeEntity guagualeEntity;
    final FloorEntity floorEntity;

    GuagualeTicketStartListener(BabelChoujiangGuaguale guaguale, GuagualeEntity guagualeEntity, FloorEntity floorEntity) {
        this.guaguale = guaguale;
        this.guagualeEntity = guagualeEntity;
        this.floorEntity = floorEntity;
    }

    @Override
    public void start() {
        JDMtaUtils.onClick(guaguale.mContext, "Babel_ScratchTicket", "", guagualeEntity.getSrv());
        if (LoginUserBase.hasLogin()) {//检查用户登录态
            // hasStarted is set before the request so the view records the scratch as begun.
            guaguale.guagualeView.hasStarted = true;

            guaguale.requestAwardResult(floorEntity, guagualeEntity);
        } else {
            guaguale.startLogin();// 用户登录
        }
    }

    /** 刮开了：中了实物奖品时弹出地址弹窗 */
    @Override
    public void end() {
        guaguale.checkResult(true);
    }
}

/*
 * Handles the draw request's response by choosing where the spinning wheel stops and what runs
 * after it stops. A response whose code and subCode are both "0" posts the remaining chances to
 * the view's handler at once, and a win whose prize is found on the wheel stops there and queues
 * the award dialog in wheelView.pendingAction. Every other outcome stops on pickZeroPrizeIndex and
 * queues a toast: the prompt text for a parsed response, the fixed sorry text on a network error.
 */
package com.weltetia.common.babel.view.view.lottery;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.GuagualeAwardEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class AwardRequestCallback implements HttpGroup.OnAllListener {
    final LotteryWheelView wheelView;

    AwardRequestCallback(LotteryWheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(HttpResponse response) {
        // Kept as the toast text when the response carries no JSON object.
        String msg = wheelView.getResources().getString(R.string.babel_wheel_sorry);
        JSONObjectProxy jsonObj = response.getJSONObject();
        if (jsonObj != null) {
            msg = jsonObj.optString("promptMsg",
                    wheelView.getResources().getString(R.string.babel_wheel_sorry));
            GuagualeAwardEntity entity = JDJSON.parseObject(jsonObj.toString(), GuagualeAwardEntity.class);
            // 抽奖接口返回正常状态时更新剩余次数，中奖时转盘停在对应奖品上
            if (entity != null && "0".equals(entity.code) && "0".equals(entity.subCode)) {
                wheelView.handler.post(new ChancesUpdateRunnable(this, entity));

                if (wheelView.wheel != null && "true".equals(entity.winner) && entity.prizeType > 0) {
                    int index = wheelView.findPrizePosition(entity.prizeId);
                    // A position of 0 or below counts as not found and falls through to the no-win
                    // stop below.
                    if (index > 0) {
                        wheelView.wheel.cancel(index);
                        wheelView.pendingAction = new AwardDialogRunnable(this, entity);
                        // Returning here skips the no-win stop and the prompt toast that follow.
                        return;
                    }
                }
            }
        }

        // 未中奖或返回异常时停止转盘
        if (wheelView.wheel != null) {
            wheelView.wheel.cancel(wheelView.pickZeroPrizeIndex());
        }

        wheelView.pendingAction = new PromptToastRunnable(this, msg);
    }

    @Override
    public void onError(HttpError error) {
        if (wheelView.wheel != null) {
            wheelView.wheel.cancel(wheelView.pickZeroPrizeIndex());
        }
        wheelView.pendingAction = new SorryToastRunnable(this);
    }

    @Override
    public void onProgress(int arg0, int arg1) {

    }
}

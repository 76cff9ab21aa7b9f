/*
 * Receives the scratch-card award request and turns its outcome into a view on the owning card: a
 * success builds the award result view, a failed or rejected request shows an error view, and one
 * error code sends the user to login. Start and progress only log the current award number.
 */
package com.weltetia.common.babel.view.view.floor;

import android.text.TextUtils;
import android.util.Log;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.GuagualeAwardEntity;
import com.weltetia.common.babel.model.entity.GuagualeEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class GuagualeAwardCallback implements HttpGroup.OnAllListener {
    final BabelChoujiangGuaguale guaguale;
    final FloorEntity floorEntity;
    final GuagualeEntity guagualeEntity;

    GuagualeAwardCallback(BabelChoujiangGuaguale guaguale, FloorEntity floorEntity, GuagualeEntity guagualeEntity) {
        this.guaguale = guaguale;
        this.floorEntity = floorEntity;
        this.guagualeEntity = guagualeEntity;
    }

    @Override
    public void onStart() {
        Log.d("BabelChoujiangGuaguale", "guaguale onStart : " + guaguale.mAwardNum);
    }

    @Override
    public void onProgress(int max, int current) {
        Log.d("BabelChoujiangGuaguale", "guaguale onProgress : " + guaguale.mAwardNum);
    }

    @Override
    public void onError(HttpError error) {
        Log.d("BabelChoujiangGuaguale", "guaguale onError : " + guaguale.mAwardNum);
        if (error != null) {
            // A JSON code of 3 starts login instead of showing an error; every other error, and a
            // null error, shows the network tip with code "-1".
            if (error.getJsonCode() == 3) {
                guaguale.startLogin();
            } else {
                guaguale.generateErrorView("-1", guaguale.mContext.getString(R.string.babel_guaguale_net_error_tips));
            }
        } else {
            guaguale.generateErrorView("-1", guaguale.mContext.getString(R.string.babel_guaguale_net_error_tips));
        }
    }

    @Override
    public void onEnd(HttpResponse response) {

        Log.d("BabelChoujiangGuaguale", "guaguale onEnd : " + guaguale.mAwardNum);
        // A null response or JSON, or JSON that prints as empty, leaves the view unchanged.
        if (response != null && response.getJSONObject() != null) {
            JSONObjectProxy json = response.getJSONObject();
            if (json != null && !TextUtils.isEmpty(json.toString())) {
                GuagualeAwardEntity awardEntity = JDJSON.parseObject(json.toString(), GuagualeAwardEntity.class);
                // Both codes must be "0" for a result; code "0" with another subCode shows that
                // subCode and the raw JSON's promptMsg, and any other code, or a null parse
                // result, shows the network tip.
                if (awardEntity != null && "0".equals(awardEntity.code)) {
                    if ("0".equals(awardEntity.subCode)) {//请求中奖结果成功
                        guaguale.generateAwardResultView(floorEntity, guagualeEntity, awardEntity);
                    } else {//请求中奖纪录失败
                        guaguale.generateErrorView(awardEntity.subCode, json.optString("promptMsg"));
                    }
                } else {//请求中奖结果失败
                    guaguale.generateErrorView("-1", guaguale.mContext.getString(R.string.babel_guaguale_net_error_tips));
                }
            }
        }
    }
}

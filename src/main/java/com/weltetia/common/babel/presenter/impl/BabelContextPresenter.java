/*
 * Sends a vote or prize-record request for a vote floor and hands the parsed reply to a listener
 * on the main thread. Nothing is sent without a login: the login flow starts if the context is an
 * IMyActivity, and the listener is never called for that attempt. On a network error only a
 * try-later toast is shown and the listener is not called.
 */
package com.weltetia.common.babel.presenter.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.vote.VoteRequestParams;
import com.weltetia.common.babel.model.entity.vote.VoteResultEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 投票楼层的请求：投票（babelVote）和查中奖记录（babelVotePrizeRecord），需登录，未登录时去登录；
 * 回答解析为 VoteResultEntity，在主线程交给监听
 */
public class BabelContextPresenter {

    public interface ResultListener {
        void onResult(VoteResultEntity result);
    }

    private final Context context;

    public BabelContextPresenter(Context context) {
        this.context = context;
    }

    public void request(VoteRequestParams params, final ResultListener listener) {
        // A logged-out call returns without sending anything. A context that is not an IMyActivity
        // also gets no login prompt.
        if (!LoginUserBase.hasLogin()) {
            if (context instanceof IMyActivity) {
                LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity) context, null);
            }
            return;
        }
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getNgwHost());
        // Any request type other than PRIZE_RECORD is sent as a vote.
        httpSetting.setFunctionId(params.requestType == VoteRequestParams.PRIZE_RECORD ? "babelVotePrizeRecord" : "babelVote");
        httpSetting.putJsonParam("activityId", params.activityId);
        httpSetting.putJsonParam("pageId", params.pageId);
        httpSetting.putJsonParam("voteId", params.voteId);
        httpSetting.putJsonParam("encodeVoteKey", params.encodeVoteKey);
        // Only a VOTE request carries the choice fields. A prize-record query sends just the
        // activity, page, vote id and encoded key.
        if (params.requestType == VoteRequestParams.VOTE) {
            httpSetting.putJsonParam("activityType", params.activityType);
            httpSetting.putJsonParam("playId", params.playId);
            httpSetting.putJsonParam("voteGroupId", params.voteGroupId);
            httpSetting.putJsonParam("voteItemId", params.voteItemId);
            httpSetting.putJsonParam("uuid", params.uuid);
        }
        // Replies are not cached locally, so each result comes from the server.
        httpSetting.setLocalFileCache(false);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onEnd(HttpResponse response) {
                // Parsing runs on the network thread. Only the delivery to the listener is posted
                // to the main looper.
                final VoteResultEntity result = JDJSON.parseObject(response.getJSONObject().toString(), VoteResultEntity.class);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(result);
                    }
                });
            }

            @Override
            public void onError(HttpError error) {
                // The listener hears nothing on an error, so it gets no callback to reset any
                // waiting state.
                ToastUtils.showToastY(R.string.miaosha_coupon_trylater);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, int max) {
            }
        });
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }
}

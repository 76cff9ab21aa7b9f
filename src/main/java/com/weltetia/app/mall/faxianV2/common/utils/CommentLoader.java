/*
 * Requests a post's comments through the getComment function on the portal host and hands the
 * parsed list and total count to a listener on the main thread. The request goes through the
 * activity's async pool. Errors and replies without a commentList call nothing, so the listener
 * hears only of successful loads. The singleton keeps no per-request state; each call carries its
 * own listener.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.faxianV2.model.entity.article.ShaiDanListEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

/**
 * 重新取一条晒单的评论（getComment，一级评论）和评论总数，在主线程交给监听者；失败时不回调
 */
public class CommentLoader {

    public interface LoadListener {
        void onCommentsLoaded(ArrayList<ShaiDanListEntity.CommentEntity> newComments, int sumNum);
    }

    private static final CommentLoader instance = new CommentLoader();
    /**
     * Bound to the main Looper so results parsed on the network callback can be posted to the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static CommentLoader getInstance() {
        return instance;
    }

    public void loadComments(BaseActivity activity, String bId, String channelId, String eId, final LoadListener listener) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("getComment");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.putJsonParam("bId", bId);
        httpSetting.putJsonParam("channelId", channelId);
        httpSetting.putJsonParam("eId", eId);
        httpSetting.setEffect(0);
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onError(HttpError error) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject json = response == null ? null : response.getFastJsonObject();
                // A missing response, missing JSON or missing commentList array ends here without
                // a callback.
                if (json == null || json.getJSONArray("commentList") == null) {
                    return;
                }
                JDJSONArray list = json.getJSONArray("commentList");
                final ArrayList<ShaiDanListEntity.CommentEntity> comments = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ShaiDanListEntity.CommentEntity comment = new ShaiDanListEntity.CommentEntity();
                    // Only id, nickName and content are copied into each comment.
                    comment.id = list.getJSONObject(i).optString("id");
                    comment.nickName = list.getJSONObject(i).optString("nickName");
                    comment.content = list.getJSONObject(i).optString("content");
                    comments.add(comment);
                }
                // The total falls back to the number parsed; e.g. 3 comments and no commentCount
                // give 3.
                final int sum = json.optInt("commentCount", comments.size());
                // The list is not touched after posting, so the listener can keep it.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCommentsLoaded(comments, sum);
                    }
                });
            }
        });
        // Sent asynchronously; the listener is called later, and only if the reply parses.
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}

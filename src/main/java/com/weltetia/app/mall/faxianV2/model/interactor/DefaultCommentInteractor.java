/*
 * Sends one getComment request per call through a new HttpGroupUtil pool. The answer is posted to
 * the observable on the main thread as "refresh", "loadMore" or "error". Once destoryHandler sets
 * the destroyed flag, results of requests still in flight are dropped, so call it when the comment
 * view goes away.
 */
package com.weltetia.app.mall.faxianV2.model.interactor;

import android.text.TextUtils;

import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.widget.custom.comment.CommentInteractor;
import com.weltetia.common.widget.custom.comment.CommentNetEntity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 从服务端（getComment）取评论区的一页评论：回复详情时只取父评论下的回复；答复（JDJSONObject，
 * commentList 与 commentCount）交给 observable，第一页为 "refresh"，后面的页为 "loadMore"
 */
public class DefaultCommentInteractor extends CommentInteractor {

    private boolean destroyed;

    @Override
    public void getComment(final Observable observable, CommentNetEntity commentNetEntity) {
        // A null or empty offset marks the first page. For example, a missing offset sends "0" and
        // posts "refresh", while offset "20" sends "20" and posts "loadMore".
        final boolean firstPage = TextUtils.isEmpty(commentNetEntity.requestParams.offset);
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getPortalHost());
        setting.setFunctionId("getComment");
        setting.putJsonParam("bId", commentNetEntity.requestParams.bId);
        setting.putJsonParam("eId", commentNetEntity.requestParams.eId);
        setting.putJsonParam("channelId", commentNetEntity.requestParams.channelId);
        setting.putJsonParam("offset", firstPage ? "0" : commentNetEntity.requestParams.offset);
        setting.putJsonParam("pageSize", 20);
        // parentId is sent only when it is non-empty and differs from eId, so a parentId equal to
        // the element id is treated the same as having no parent.
        if (!TextUtils.equals(commentNetEntity.nextPageUse.parentId, commentNetEntity.requestParams.eId)
                && !TextUtils.isEmpty(commentNetEntity.nextPageUse.parentId)) {
            setting.putJsonParam("parentId", commentNetEntity.nextPageUse.parentId);
        }
        setting.setEffect(0);
        setting.setNotifyUser(false);
        setting.setListener(new HttpSetting.OnHttpListener() {
            @Override
            public void onEnd(HttpResponse httpResponse) {
                // Checked inside the network callback, so a handler destroyed while the request
                // was running posts nothing.
                if (!destroyed) {
                    observable.postMainThread(firstPage ? "refresh" : "loadMore", httpResponse.getFastJsonObject());
                }
            }

            @Override
            public void onError(HttpError httpError) {
                if (!destroyed) {
                    observable.postMainThread("error", httpError);
                }
            }
        });
        new HttpGroupUtil().getHttpGroupaAsynPool().add(setting);
    }

    @Override
    public void destoryHandler() {
        // Cannot be undone: later getComment calls still send requests, but their results are
        // never posted.
        destroyed = true;
    }
}

/*
 * Handles a like toggle in three steps: onClick checks the article id and blocks repeat taps, the
 * login helper then calls run to send the request, and onEnd or onError clear the block. A
 * successful reply changes the entity through the activity's handler and rebinds the floor.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleZanEntity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * Likes the article from its like floor, or withdraws the like, after the login check. Same
 * request as the toolbar's like (iLikeIt, type 5, cancel = hasLiked, id = the article id of the
 * page's params); a status-0 reply flips the floor and moves its count by one.
 */
class ZanClickListener implements View.OnClickListener, Runnable, HttpGroup.OnAllListener {

    final ArticleZanHolder holder;
    final ArticleZanEntity entity;
    private IMyActivity myActivity;
    /**
     * Set on click and cleared only by onEnd or onError, so taps are ignored while a request is
     * pending.
     */
    private boolean inProgress = false;

    ZanClickListener(ArticleZanHolder holder, ArticleZanEntity entity){
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        String articleId = holder.extraParams.get("articleId");
        // The id must be a non-empty string of digits because run parses it with Integer.parseInt.
        // The context must be an IMyActivity because it supplies the login flow, the request pool
        // and the handler.
        if (inProgress || TextUtils.isEmpty(articleId) || !TextUtils.isDigitsOnly(articleId)
                || !(v.getContext() instanceof IMyActivity)) {
            return;
        }
        inProgress = true;
        // Stored so that run and onEnd, which receive no view, can reach the activity.
        myActivity = (IMyActivity) v.getContext();
        LoginUser.getInstance().executeLoginRunnable(myActivity, this, 2);
    }

    /** 登录后发起点赞或取消 */
    @Override
    public void run() {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setFunctionId("iLikeIt");
        httpSetting.putJsonParam("type", 5);
        httpSetting.putJsonParam("cancel", entity.hasLiked);
        httpSetting.putJsonParam("id", Integer.parseInt(holder.extraParams.get("articleId")));
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(this);
        myActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        JSONObjectProxy data = json == null ? null : json.getJSONObjectOrNull("data");
        if (json != null && json.optInt("code", -1) == 0 && data != null && data.optInt("status", -1) == 0) {
            // The server's cancel flag sets the new state: 0 means the like now stands (liked 1),
            // and any other value means it was withdrawn.
            final int liked = data.optInt("cancel", 0) == 0 ? 1 : 0;
            // The entity and the view are changed on the activity handler's thread rather than on
            // the thread that delivered the reply.
            myActivity.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The count moves before hasLiked changes; for example, "12" with liked 1
                    // becomes "13", and with liked 0 it becomes "11".
                    entity.likeNumStr = stepCount(entity.likeNumStr, liked == 1 ? 1 : -1);
                    entity.hasLiked = liked;
                    holder.bindData(entity);
                }
            });
        }
        // The block is cleared even when the reply is not a success, so the user can tap again.
        inProgress = false;
    }

    @Override
    public void onError(HttpError httpError) {
        inProgress = false;
    }

    /** 数字文案加减一；非数字（如“1万+”）保持不变，减到 0 时显示“赞” */
    static String stepCount(String countStr, int step) {
        int count = 0;
        if (!TextUtils.isEmpty(countStr)) {
            if (!TextUtils.isDigitsOnly(countStr)) {
                return countStr;
            }
            count = Integer.parseInt(countStr);
        }
        // Clamped at zero: an empty string or "1" with step -1 both reach 0, which comes back as
        // an empty string.
        count = Math.max(0, count + step);
        return count == 0 ? "" : String.valueOf(count);
    }
}

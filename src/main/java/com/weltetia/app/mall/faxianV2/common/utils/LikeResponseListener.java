/*
 * Turns the like endpoint's reply into one of the action codes that ArticleLikeHelper.onLikeResult
 * passes to LikeUiUpdater. It then clears ArticleLikeHelper.likeInProgress so the next tap is
 * accepted. onEnd checks code, then data.status and data.cancel, using data.cnt to choose between
 * codes. onError picks a code from the entity's current hasLiked, so the icon still toggles.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class LikeResponseListener implements HttpGroup.OnAllListener {
    final LikeRequestTask task;
    LikeResponseListener(LikeRequestTask task) {
        this.task = task;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int max, int progress) {

    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy jSONObject = httpResponse.getJSONObject();
        // Any code other than 0, including a missing one (the default -1), ends in code 2 at the
        // bottom, which LikeUiUpdater treats like a new like.
        if (Integer.valueOf(jSONObject.optInt("code", -1)) == 0) {
            JSONObjectProxy data = jSONObject.getJSONObjectOrNull("data");
            if (data != null) {
                Integer status = data.optInt("status", -1);//status 为0的表示一切正常（如为1则为点赞失败。）
                Integer cnt = data.optInt("cnt", 0); //表示当前文章总有多少人点过赞
                Integer delete = data.optInt("cancel", 0); //表示此次操作是添加 赞  还是 删除 赞
                // A cancel value other than 0 or 1 leads to no onLikeResult call at all, though
                // the flag is still cleared below.
                if (status == 0) {
                    // A like gives code 0 when cnt is positive, else 2. Both light the icon and
                    // add one to the count, but only 0 is tracked. E.g. cnt 12 gives 0, and cnt 0
                    // gives 2. An unlike gives 3 unless cnt is negative.
                    if (delete == 0) {
                        //点亮
                        ArticleLikeHelper.onLikeResult(
                            cnt > 0
                                ? 0
                                : 2,
                            this.task.myActivity,
                            this.task.entity,
                            this.task.viewHolder
                        );
                    } else if (delete == 1) {
                        //熄灭
                        ArticleLikeHelper.onLikeResult(
                            cnt >= 0
                                ? 3
                                : 2,
                            this.task.myActivity,
                            this.task.entity,
                            this.task.viewHolder
                        );
                    }
                } else if (status == 1) {
                    // For status 1, cancel 0 becomes code 1, which shows the already-liked toast,
                    // and cancel 1 becomes code 4, which turns the icon off.
                    if (delete == 0) {
                        //已点过亮
                        ArticleLikeHelper.onLikeResult(
                            1,
                            this.task.myActivity,
                            this.task.entity,
                            this.task.viewHolder
                        );
                    } else if (delete == 1) {
                        //没点亮
                        ArticleLikeHelper.onLikeResult(
                            4,
                            this.task.myActivity,
                            this.task.entity,
                            this.task.viewHolder
                        );
                    }
                } else {
                    // Any other status falls back to code 2.
                    ArticleLikeHelper.onLikeResult(2, this.task.myActivity, this.task.entity, this.task.viewHolder);
                }
            } else {
                ArticleLikeHelper.onLikeResult(2, this.task.myActivity, this.task.entity, this.task.viewHolder);
            }
        } else {
            ArticleLikeHelper.onLikeResult(2, this.task.myActivity, this.task.entity, this.task.viewHolder);
        }
        // Reached after every branch of onEnd, including those that call nothing.
        ArticleLikeHelper.likeInProgress = false;
    }

    @Override
    public void onError(HttpError httpError) {
        //网络错误导致的点赞失败不提示
        Log.v("yibin6","onError error = "+httpError);
        // An unliked entity (0) gets code 0 and a liked one (1) gets code 3; any other hasLiked
        // leaves the UI unchanged.
        if (this.task.entity.hasLiked == 0) {
            ArticleLikeHelper.onLikeResult(0, this.task.myActivity, this.task.entity, this.task.viewHolder);
        } else if (this.task.entity.hasLiked == 1) {
            ArticleLikeHelper.onLikeResult(3, this.task.myActivity, this.task.entity, this.task.viewHolder);
        }
        ArticleLikeHelper.likeInProgress = false;
    }
}

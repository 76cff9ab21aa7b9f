/*
 * Maps the like request's outcome to a LikeUiUpdater result code via LikeController.onLikeResult,
 * then clears the in-progress flag so the next tap can send a request.
 */
package com.weltetia.app.mall.faxian.common;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class LikeResponseListener implements HttpGroup.OnAllListener {
    final LikeRequestRunnable request;

    LikeResponseListener(LikeRequestRunnable request) {
        this.request = request;
    }

    @Override
    public final void onProgress(int total, int progress) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        Log.v("faxian_like", "onError error = " + error);
        // On a network error the UI still toggles as if the request had succeeded: an unliked
        // article gets code 0 and a liked one gets code 3.
        if (request.entity.hasLiked == 0) {//要去赞
            LikeController.onLikeResult(0, request.myActivity, request.entity, request.viewHolder);
        } else if (request.entity.hasLiked == 1) {//要去取消赞
            LikeController.onLikeResult(3, request.myActivity, request.entity, request.viewHolder);
        }

        LikeController.isLikeInProgress = false;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        Integer jsonCode = Integer.valueOf(json.optInt("code", -1));
        if (jsonCode == 0) {
            JSONObjectProxy jsonData = json.getJSONObjectOrNull("data");
            if (jsonData != null) {
                Integer status = jsonData.optInt("status", -1);
                Integer cnt = jsonData.optInt("cnt", 0);
                Integer cancel = jsonData.optInt("cancel", 0);

                // Status 0: cancel 0 with cnt > 0 gives 0, and cancel 1 with cnt >= 0 gives 3,
                // otherwise 2. Status 1: cancel 0 gives 1 and cancel 1 gives 4. A cancel value
                // other than 0 or 1 under these statuses posts nothing.
                if (status == 0) {
                    if (cancel == 0) {
                        LikeController.onLikeResult(cnt > 0 ? 0 : 2, request.myActivity, request.entity, request.viewHolder);
                    } else if (cancel == 1) {
                        LikeController.onLikeResult(cnt >= 0 ? 3 : 2, request.myActivity, request.entity, request.viewHolder);
                    }
                } else if (status == 1) {
                    if (cancel == 0) {
                        LikeController.onLikeResult(1, request.myActivity, request.entity, request.viewHolder);
                    } else if (cancel == 1) {
                        LikeController.onLikeResult(4, request.myActivity, request.entity, request.viewHolder);
                    }
                } else {
                    // Any other status, like a non-zero code or missing data below, yields 2,
                    // which LikeUiUpdater treats the same as code 0.
                    LikeController.onLikeResult(2, request.myActivity, request.entity, request.viewHolder);
                }
            } else {
                LikeController.onLikeResult(2, request.myActivity, request.entity, request.viewHolder);
            }
        } else {
            LikeController.onLikeResult(2, request.myActivity, request.entity, request.viewHolder);
        }

        // Reset after every path, including those that post no result.
        LikeController.isLikeInProgress = false;
    }

    @Override
    public final void onStart() {
    }
}

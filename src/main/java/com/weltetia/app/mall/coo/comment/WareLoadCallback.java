/*
 * Parses the getCommentWareList response for WareCommentLoader and forwards it to the loader's
 * listener through Runnables posted on the activity. onEnd builds three results: the ware list
 * from commentWareListInfo, a string map of counts and URLs, and an optional banner list from
 * bannerPicList. Both onEnd and onError clear isQuerying first, so the loader accepts the next
 * request. onError also rolls pageIndex back to savedPageIndex.
 */
package com.weltetia.app.mall.coo.comment;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.coo.comment.entity.BannerInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class WareLoadCallback implements HttpGroup.OnAllListener {
    final WareCommentLoader loader;

    final boolean refresh;

    WareLoadCallback(WareCommentLoader wareCommentLoader, boolean refresh) {
        this.loader = wareCommentLoader;
        this.refresh = refresh;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (Log.D) {
            // Logs the raw response body, only when Log.D is on, under a tag that starts with the
            // loader's status.
            Log.json(this.loader.status + "   EvaluateCenterPageLoader", httpResponse.getString());
        }
        this.loader.isQuerying = false;
        ArrayList<CommentWareInfo2> wareList = null;
        HashMap<String, String> hashMap = new HashMap<>();
        List<BannerInfo> bannerList = null;
        // Any exception is caught below. The listener can then still receive a null ware list and
        // an empty map, while the banner list keeps whatever was parsed before the failure.
        try {
            JSONObjectProxy json = httpResponse.getJSONObject();
            JSONObjectProxy listInfo = json.getJSONObject("commentWareListInfo");
            // bannerPicList is optional: without it bannerList stays null rather than empty.
            if (json.has("bannerPicList")) {
                String bannerJson = json.getJSONArray("bannerPicList").toString();
                if (Log.D) {
                    Log.d("EvaluateCenterPageLoader", "bannerJson-->" + bannerJson);
                }
                bannerList = JDJSON.parseArray(bannerJson, BannerInfo.class);
            }
            // ldPicUrl and ldRedirectUrl are read before the listInfo check but are stored in the
            // map only when listInfo is present.
            String ldPicUrl = json.optString("ldPicUrl");
            String ldRedirectUrl = json.optString("ldRedirectUrl");
            // With no listInfo, no key is put in the map, so the listener gets an empty map and a
            // null list even on a successful response.
            if (listInfo != null) {
                wareList = CommentWareInfo2.toList(listInfo.getJSONArray("commentWareList"));
                // Counts come from listInfo and default to "0"; commentRuleUrl and the banner URLs
                // come from the top-level object and default to an empty string.
                String wait4CommentCount = listInfo.optString("wait4CommentCount", "0");
                String wait4ShaidanCount = listInfo.optString("wait4ShaidanCount", "0");
                String commentFinishedCount = listInfo.optString("commentFinishedCount", "0");
                String serviceCommentCnt = listInfo.optString("serviceCommentCnt", "0");
                String commentRuleUrl = json.optString("commentRuleUrl", "");
                String bannerPicUrl = json.optString("bannerPicUrl", "");
                String bannerRedirectUrl = json.optString("bannerRedirectUrl", "");
                hashMap.put("wait4CommentCount", wait4CommentCount);
                hashMap.put("wait4ShaidanCount", wait4ShaidanCount);
                hashMap.put("commentFinishedCount", commentFinishedCount);
                hashMap.put("serviceCommentCnt", serviceCommentCnt);
                hashMap.put("commentRuleUrl", commentRuleUrl);
                hashMap.put("bannerPicUrl", bannerPicUrl);
                hashMap.put("bannerRedirectUrl", bannerRedirectUrl);
                hashMap.put("ldPicUrl", ldPicUrl);
                hashMap.put("ldRedirectUrl", ldRedirectUrl);
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        // With no listener set, the parsed result is dropped, though isQuerying has already been
        // cleared.
        if (this.loader.listener != null) {
            this.loader.mActivity.post(new WaresLoadedRunnable(this, wareList, hashMap, bannerList));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        if (Log.D) {
            Log.d("EvaluateCenterPageLoader", "onError");
        }
        this.loader.isQuerying = false;
        // Restores pageIndex from the value set through setSavedPageIndex, so the failed page can
        // be requested again.
        this.loader.pageIndex = this.loader.savedPageIndex;
        if (this.loader.listener != null) {
            this.loader.mActivity.post(new WaresLoadFailedRunnable(this));
        }
    }

    @Override
    public final void onProgress(int max, int progress) {
    }
}

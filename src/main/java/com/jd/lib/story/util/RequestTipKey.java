/*
 * Fetches search-tip suggestions for a keyword and appends them to a list supplied by the caller,
 * then posts the caller's runnable on the activity. requestTipKey queues the request on the async
 * pool. Both the success and error callbacks hand off to parseTipResponse unless stop() has been
 * called. A result code of "3" starts a login check that re-issues the same request afterwards.
 */
package com.jd.lib.story.util;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.entity.ResultEntity;
import com.jd.lib.story.entity.StoryTipKeyEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroup.OnCommonListener;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONObject;

public class RequestTipKey {
    /**
     * Keywords over 20 characters skip the network, but the runnable is still posted so the caller
     * carries on.
     */
    private static final int MAX_KEYWORD_LEG = 20;
    private static final String TAG = "RequestTipKey";
    /**
     * Shared by stop() and every pending listener; each new request resets it, which also
     * re-enables callbacks of earlier requests still in flight.
     */
    boolean isStop;

    public void requestTipKey(final IStoryBaseActivity activity, final String tipWord,
                              final ArrayList<StoryTipKeyEntity> tipEntities, final Runnable runnable) {
        if (tipWord.length() > MAX_KEYWORD_LEG) {
            activity.post(runnable);
            return;
        }

        HttpSetting httpsetting = new HttpSetting();
        isStop = false;
        httpsetting.setNotifyUser(false);
        httpsetting = ServiceProtocol
                .getSearchTipHttpSetting(tipWord);
        httpsetting.setListener(new OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

            }

            @Override
            public void onEnd(HttpResponse httpResponse) {
                if (isStop || activity == null) {
                    return;
                }
                parseTipResponse(activity, httpResponse, tipWord, tipEntities, runnable);
            }

            @Override
            public void onError(HttpGroup.HttpError httpError) {
                if (isStop || activity == null) {
                    return;
                }
                // An error that carries a response is wrapped so its body is still parsed; with no
                // response, parseTipResponse just posts the runnable.
                HttpResponse httpResponse = httpError.getHttpResponse() == null ? null : new HttpResponse(httpError.getHttpResponse());
                parseTipResponse(activity, httpResponse, tipWord, tipEntities, runnable);
            }
        });

        HttpGroupUtils.getHttpGroupaAsynPool().add(httpsetting);
    }

    public void parseTipResponse(final IStoryBaseActivity activity, HttpResponse httpResponse, final String tipWord,
                                 final ArrayList<StoryTipKeyEntity> tipEntities, final Runnable runnable) {
        if (httpResponse == null) {
            activity.post(runnable);
            return;
        }
        JSONObject json = httpResponse.getJSONObject();

        if (json != null) {
            Log.i(TAG, "onEnd()->JSONObject: " + json.toString());
            ResultEntity resultEntity = new ResultEntity(json);
            // Only code "0" adds entries to tipEntities; any other code leaves the list as it was.
            if ("0".equals(resultEntity.code)) {
                StoryTipKeyEntity.parseTipKeyEntity(json, tipEntities);
            } else if ("3".equals(resultEntity.code)) {
                Log.i(TAG, "onEnd()-> no login");
                // retry the request once the user has logged in
                activity.startForCheckLogin(new Runnable() {
                    @Override
                    public void run() {
                        requestTipKey(activity, tipWord, tipEntities, runnable);
                    }
                }, null);

            } else {
                Log.i(TAG, "onEnd()-> net error");
            }
        } else {
            Log.i(TAG, "onEnd()-> net error");
        }
        // Posted in every non-null branch, including "3", so the caller is notified before the
        // login retry posts it again.
        activity.post(runnable);
    }

    /**
     * Does not cancel the request; later callbacks simply return without parsing or posting the
     * runnable.
     */
    public void stop() {
        isStop = true;
    }
}

/*
 * Handles the reply to the sku video-info request. On code "0", the videoInfos string has its
 * backslashes stripped, is parsed into a VideoInfo, and is posted to the host activity as a
 * PlayVideoRunnable. A network error, a thrown exception or any other code posts an
 * ErrorPlayRunnable instead. Both runnables reach the fragment through the fragment field.
 */
package com.weltetia.app.mall.videoplayer;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.productdetail.comment.entity.VideoInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class VideoInfoListener implements HttpGroup.OnAllListener{

    final VideoDefaultFragment fragment ;

    VideoInfoListener(VideoDefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int currentState, int total) {

    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy jsonObjectProxy = httpResponse.getJSONObject();
        if(Log.D){
            Log.d(VideoDefaultFragment.class.getSimpleName(), ""+jsonObjectProxy.toString());
        }
        // json stays null when reading fails, so the parse below is skipped after the error
        // runnable is posted.
        String json = null;
        try {
            String code = jsonObjectProxy.getString("code");
            // Any code other than "0" posts the error runnable and returns with no playback.
            if(!"0".equals(code)){
                // When mContext is null nothing is posted, so playback is neither started nor
                // reset.
                if(fragment.mContext != null){
                    fragment.mContext.post(new ErrorPlayRunnable(this));
                }
                return ;
            }
            json = jsonObjectProxy.getString("videoInfos");
            // Every backslash is removed from the string before it is parsed as JSON.
            json = json.replace("\\", "");
            if(Log.D){
                Log.d(VideoDefaultFragment.class.getSimpleName(),json);
            }
        } catch (Exception e) {
            if(Log.D){
                e.printStackTrace();
            }
            if(fragment.mContext != null){
                fragment.mContext.post(new ErrorPlayRunnable(this));
            }
        }
        if(!TextUtils.isEmpty(json)){
            final VideoInfo videoInfo = JDJSON.parseObject(json,VideoInfo.class);
            if(fragment.mContext != null){
                fragment.mContext.post(new PlayVideoRunnable(this,videoInfo));
            }
        }
    }
    @Override
    public void onError(HttpError httpError) {
        if(fragment.mContext != null){
            fragment.mContext.post(new ErrorPlayRunnable(this));
        }
    }
}

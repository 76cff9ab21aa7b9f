/*
 * Router module that opens a story screen chosen by the "subDes" value in data. All data entries
 * are first copied into the bundle as strings, and the screen is started for a result only when
 * the bundle holds an int requestCode and the context is an Activity. The listener then gets
 * completion, or error 703 when nothing could be opened.
 */
package com.weltetia.common.unification.router.module;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.deeplinkhelper.DeepLinkStoryHelper;
import com.weltetia.common.unification.router.CallBackListener;
import com.weltetia.common.unification.router.JDRouterUtil;

import java.util.Iterator;

import org.json.JSONObject;

public class JDStoryModule implements IJDModule{

	@Override
	public void show(Context context, JSONObject data, Bundle bundle, CallBackListener listener) {
		// data is used before any null check, and bundle is written to directly, so both must be
		// non-null.
		String subDes = data.optString("subDes");
		if(context != null && !TextUtils.isEmpty(subDes)){
			Iterator<String> iterator = data.keys();
            while (iterator.hasNext()) {
            	String key = iterator.next();
            	// optString turns every value into a string, and a key already in the bundle is
            	// overwritten.
            	bundle.putString(key, data.optString(key));
            }
			// 404 is the default meaning no int requestCode was put in the bundle; for example,
			// requestCode 7 from an Activity takes the for-result branch.
			int requestCode = bundle.getInt("requestCode", 404);
            if (TextUtils.equals("circleList", subDes)) {
				// A result start needs an Activity, so a non-Activity context with a requestCode
				// gets a plain start.
				if(requestCode != 404 && context instanceof Activity){
					DeepLinkStoryHelper.startStoryCircleListResult((Activity) context, bundle, requestCode);
				}else{
					DeepLinkStoryHelper.startStoryCircleList(context, bundle);
				}
			}else if (TextUtils.equals("activityList", subDes)) {
				if(requestCode != 404 && context instanceof Activity){
					DeepLinkStoryHelper.startStoryTopicListResult((Activity) context, bundle, requestCode);
				}else{
					DeepLinkStoryHelper.startStoryTopicList(context, bundle);
				}
			}else if (TextUtils.equals("activity", subDes)) {
				if(requestCode != 404 && context instanceof Activity){
					DeepLinkStoryHelper.startStoryTopicDetailResult((Activity) context, bundle, requestCode);
				}else{
					DeepLinkStoryHelper.startStoryTopicDetail(context, bundle);
				}
			}else if (TextUtils.equals("circle", subDes)) {
				if(requestCode != 404 && context instanceof Activity){
					DeepLinkStoryHelper.startStoryCircleDetailResult((Activity) context, bundle, requestCode);
				}else{
					DeepLinkStoryHelper.startStoryCircleDetail(context, bundle);
				}
			}else if (TextUtils.equals("activityPK", subDes)) {
				if(requestCode != 404 && context instanceof Activity){
					DeepLinkStoryHelper.startStoryTopicPKForResult((Activity) context, bundle, requestCode);
				}else{
					DeepLinkStoryHelper.startStoryTopicPKDetail(context, bundle);
				}
			}else if (TextUtils.equals("storyDetail", subDes)) {
				if(requestCode != 404 && context instanceof Activity){
					DeepLinkStoryHelper.startStoryDetailForResult((Activity) context, bundle, requestCode);
				}else{
					DeepLinkStoryHelper.startStoryDetail(context, bundle);
				}
			}else{
				if(requestCode != 404 && context instanceof Activity){
					DeepLinkStoryHelper.startStoryMainForResult((Activity) context, bundle, requestCode);
				}else{
					DeepLinkStoryHelper.startStoryMain(context, bundle);
				}
			}
			// Completion is reported once the start call returns, whichever branch ran.
			JDRouterUtil.callBackComplete(listener);
		}else{
			// A null context or empty subDes starts nothing and reports error code 703.
			JDRouterUtil.callBackError(listener, 703);
		}
	}
}

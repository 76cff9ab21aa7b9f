/*
 * Creates XView controllers and keeps the latest one per activity class, keyed by simple class
 * name, so destroyByActivity can find, destroy and forget it when given that same name.
 */
package com.weltetia.app.mall.home.XView;

import android.app.Activity;
import android.view.ViewGroup;

import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

import java.util.HashMap;
import java.util.Map;

public class XViewManager
{

	static final String TAG = XViewManager.class.getSimpleName();

	// keyed by the simple class name of the owning activity
	static Map<String, XViewController> controllers = new HashMap<String, XViewController>();

	public static XViewController createXView(Activity context, ViewGroup rootView, String from, XViewEntity entity, XViewCallback callback)
	{
		XViewController hiluWebView = null;

		// Returns null without creating anything unless the entity and root view are present and
		// the context is a BaseActivity.
		if (entity != null && rootView != null && context instanceof BaseActivity)
		{
			Log.d(TAG, "createXView:" + from + "  " + entity.toString());
			hiluWebView = XViewHelper.createXView(context, rootView, from, entity, callback);
			controllers.put(context.getClass().getSimpleName(), hiluWebView);
		}

		return hiluWebView;
	}






	public static void destroyByActivity(String className)
	{
		Log.d(TAG, "onDestroy:" + className);
		XViewController  xViewController = controllers.get(className);
		// An unknown class name is a no-op.
		if( xViewController!=null)
		{
		    xViewController.destroyXView();
	        controllers.remove(className);
		}
		
	}
}

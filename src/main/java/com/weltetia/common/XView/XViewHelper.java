/*
 * Creates an XView for an activity and configures it into a given container.
 */
package com.weltetia.common.XView;

import android.app.Activity;
import android.view.ViewGroup;

import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

public class XViewHelper {
	
	static final String TAG = XViewHelper.class.getSimpleName();

    /**
     * Returns null unless the entity and container are non-null and the activity is a
     * BaseActivity; otherwise the new view is configured with the callback before it is returned.
     */
    public static XView createXView(Activity activity, ViewGroup vGroup, String resourceName, XViewEntity viewEntity, XViewCallBack callBacker) {
        XView xView = null;
        if (null != viewEntity && null != vGroup && activity instanceof BaseActivity) {

			Log.d(TAG, "createXView:" + resourceName + "  " + viewEntity.toString());

            xView = new XView(activity);
            xView.configXView(vGroup, viewEntity, callBacker);
        }
        return xView;
    }
}

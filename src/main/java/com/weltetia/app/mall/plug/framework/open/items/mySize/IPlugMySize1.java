/*
 * Contract to open a suspended button of an int type on an Activity and to close it.
 */
package com.weltetia.app.mall.plug.framework.open.items.mySize;

import android.app.Activity;

public interface IPlugMySize1 {
    public void openSuspendedButton(Activity mActivity, int type);
    public void closeSuspendedButton(Activity mActivity);
}

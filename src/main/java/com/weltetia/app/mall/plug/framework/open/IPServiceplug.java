/*
 * Plugin contract, extending IPlugInterface, that is started with a Context and an Intent.
 */
package com.weltetia.app.mall.plug.framework.open;

import android.content.Context;
import android.content.Intent;

public interface IPServiceplug extends IPlugInterface {
    public void onStart(Context context, Intent intent);
}

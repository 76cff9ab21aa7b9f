/*
 * Plugin contract, extending IPlugInterface, that supplies its screen as a support Fragment built
 * from a Context and a Bundle.
 */
package com.weltetia.app.mall.plug.framework.open;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 以Fragment形式提供界面的插件接口
 */
public interface IPFragmentplug extends IPlugInterface {
    public Fragment getFragment(Context context, Bundle bundle);
}

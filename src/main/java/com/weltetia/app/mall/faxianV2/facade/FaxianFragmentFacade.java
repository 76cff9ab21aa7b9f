/*
 * Gives callers three static entry points into FaxianFragment: a FaxianTM task module built with
 * the given bundle, a pass-through to the fragment's static reset, and the fragment's class
 * object.
 */
package com.weltetia.app.mall.faxianV2.facade;

import android.os.Bundle;

import com.weltetia.app.mall.basic.JDTaskModule;
import com.weltetia.app.mall.faxianV2.view.fragment.FaxianFragment;

public class FaxianFragmentFacade {
    /**
     * 发现
     *
     * @param bundle 启动参数
     * @return JDTaskModule
     */
    public static JDTaskModule createTaskModule(Bundle bundle) {
        FaxianFragment.FaxianTM faxianTM = new FaxianFragment.FaxianTM();
        faxianTM.setBundle(bundle);
        return faxianTM;
    }

    public static void reset() {
        FaxianFragment.reset();
    }

    /**
     * 发现页 Fragment 类
     *
     * @return Class
     */
    public static Class getFragmentClass() {
        return FaxianFragment.class;
    }

}

/*
 * Provides one factory that builds an anonymous CommonInvokeInterface. Each of its four launch
 * methods passes its context and intent or bundle straight to the matching ReactActivityUtils
 * starter, so code that holds only the interface can open those React pages without depending on
 * the utility class.
 */
package com.weltetia.common.jdreactFramework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.jdreactFramework.utils.ReactActivityUtils;

public class JDReactManager {

    /**
     * Each call returns a new instance that holds no state, and its launch methods add no checks
     * of their own.
     */
    public static JDReactAuraHelper.CommonInvokeInterface createCommonInvokeInterface() {
        return new JDReactAuraHelper.CommonInvokeInterface() {
            @Override
            public void launchMovieHomeActivity(Context context, Intent intent) {
                ReactActivityUtils.starJDReactMovieHomeActivity(context, intent);
            }

            @Override
            public void launchGamePropBuyActivity(Context context, Intent intent) {
                ReactActivityUtils.startJDReactNativeGamePropBuyActivity(context, intent);
            }

            @Override
            public void launchRankListActivity(Context context, Bundle bundle) {
                ReactActivityUtils.startJDReactRankListActivity(context, bundle);
            }

            @Override
            public void launchPaySuccessActivity(Context context) {
                ReactActivityUtils.startJDReactPaySuccessActivity(context);
            }
        };
    }
}

/*
 * Supplies React Native setup for a platform view holder: it holds a PlatformRNManager, adds no
 * root-view setup or default back handling, and returns a new JDReactPackage.
 */
package com.weltetia.sdk.platform.viewholder.rn;

import com.facebook.react.ReactRootView;
import com.weltetia.common.jdreactFramework.JDReactPackage;
import com.weltetia.common.jdreactFramework.utils.AbstractJDReactInitialHelper;

class PlatformRNInitialHelper extends AbstractJDReactInitialHelper {

    final private PlatformRNManager manager;

    PlatformRNInitialHelper(PlatformRNManager manager) {
        this.manager = manager;
    }

    @Override
    protected void initRootView(ReactRootView rootView) {

    }

    /**
     * Left empty, so the default back press does nothing.
     */
    @Override
    protected void defaultOnBackPressed() {

    }

    @Override
    protected JDReactPackage getDefaultReactPackage() {
        // A new package is built on each call, not cached.
        JDReactPackage reactPackage = new JDReactPackage();
        return reactPackage;
    }
}

/*
 * Tinker application shell that enables all patch types, turns load verification off, and has
 * TinkerLoader pass lifecycle calls to JDAppLike.
 */
package com.weltetia.app.mall;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class JDApp extends TinkerApplication {
    public JDApp() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.weltetia.app.mall.JDAppLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

}

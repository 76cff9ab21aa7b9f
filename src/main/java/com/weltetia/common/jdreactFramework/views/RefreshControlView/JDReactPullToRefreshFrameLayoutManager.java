/*
 * Registers the pull-to-refresh layout with React Native under the JS name RCTJDRefreshControl,
 * building one per mounted component.
 */
package com.weltetia.common.jdreactFramework.views.RefreshControlView;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class JDReactPullToRefreshFrameLayoutManager extends ViewGroupManager<JDReactPullToRefreshBasicFrameLayout> {
    protected static final String REACT_CLASS="RCTJDRefreshControl";
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected JDReactPullToRefreshBasicFrameLayout createViewInstance(ThemedReactContext reactContext) {
        // Builds the basic layout, so the subclass's default header is not installed here.
        return new JDReactPullToRefreshBasicFrameLayout(reactContext);
    }
}

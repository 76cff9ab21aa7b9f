/*
 * Adapts this module's XView types to the common XView. It copies the entity into the common type,
 * bridges the common callbacks to the caller's callback and wraps the built XView in a controller.
 * Each controller call forwards to that one XView. resetXViewEntity reconfigures it in the group
 * given at creation, with the same bridge.
 */
package com.weltetia.app.mall.home.XView;

import android.app.Activity;
import android.view.ViewGroup;

import com.weltetia.common.XView.XView;
import com.weltetia.common.XView.XViewCallBackAdapter;

/**
 * Builds a page's web layer: the common XView, laid into vGroup with this entity, reporting to the page's callback.
 */
public class XViewHelper {

    /**
     * Null unless the common helper could build the layer (an entity, a group and a BaseActivity).
     */
    public static XViewController createXView(Activity activity, ViewGroup vGroup, String resourceName, XViewEntity viewEntity, final XViewCallback callback) {
        // The settings are copied once, so later changes to viewEntity reach the layer only
        // through resetXViewEntity.
        final com.weltetia.common.XView.XViewEntity entity = toCommon(viewEntity);
        // One bridge serves creation and every later reset, so all events keep reaching the same
        // caller callback.
        final XViewCallBackAdapter bridge = new XViewCallBackAdapter() {
            public void onXViewReady() { callback.onXViewReady(); }
            public void onXViewDisplayed() { callback.onXViewDisplayed(); }
            public void onCloseButtonClicked() { callback.onCloseButtonClicked(); }
            public void onError(int errorCode) { callback.onError(errorCode); }
            public void onXVivewClosed() { callback.onXVivewClosed(); }
            public void onXViewVisibleChanged(boolean isVisible) { callback.onXViewVisibleChanged(isVisible); }
        };
        final XView xView = com.weltetia.common.XView.XViewHelper.createXView(activity, vGroup, resourceName, entity, bridge);
        if (xView == null) {
            return null;
        }
        // The container is captured here so a reset reconfigures the layer in the same place it
        // was created.
        final ViewGroup group = vGroup;
        return new XViewController() {
            // A new entity is converted the same way as at creation; a null entity reaches
            // configXView as null.
            public void resetXViewEntity(XViewEntity newEntity) { xView.configXView(group, toCommon(newEntity), bridge); }
            public void displayXView() { xView.displayXView(); }
            public void destroyXView() { xView.destroyXView(); }
            public void preloadXView() { xView.preloadXView(); }
            public void onResume() { xView.onResume(); }
            public void onStop() { xView.onStop(); }
            public void autoShowXView() { xView.autoShowXView(); }
        };
    }

    /**
     * Copies url, isIntercepted, autoRemoveDelayTime and needAutoDisplay field by field; a null
     * entity in gives null out.
     */
    static com.weltetia.common.XView.XViewEntity toCommon(XViewEntity viewEntity) {
        if (viewEntity == null) {
            return null;
        }
        com.weltetia.common.XView.XViewEntity entity = new com.weltetia.common.XView.XViewEntity();
        entity.url = viewEntity.url;
        entity.isIntercepted = viewEntity.isIntercepted;
        entity.autoRemoveDelayTime = viewEntity.autoRemoveDelayTime;
        entity.needAutoDisplay = viewEntity.needAutoDisplay;
        return entity;
    }
}

/*
 * When loading a section icon fails, this image-loading listener empties the bar's iconContainer
 * and clears the section's icon so no broken image stays on screen. Other callbacks keep the
 * behaviour inherited from JDSimpleImageLoadingListener.
 */
package com.weltetia.common.widget;

import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

class ImageLoadFailCleanup extends JDSimpleImageLoadingListener {
    final NavigationBar2 navigationBar;
    final NavigationBar2.Section section;

    ImageLoadFailCleanup(NavigationBar2 navigationBar2, NavigationBar2.Section section) {
        this.navigationBar = navigationBar2;
        this.section = section;
    }

    @Override // com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener, com.weltetia.app.util.image.listener.JDImageLoadingListener
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        // Removes every child of the container, not only the view whose image failed.
        this.navigationBar.iconContainer.removeAllViews();
        this.section.icon = null;
    }
}

package com.weltetia.app.mall.home.floor.view.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * A tab image that has loaded is marked complete; the tab's group then checks whether every tab's
 * images are in, and only then shows images instead of text.
 */
final class TabImageLoadCallback extends JDSimpleImageLoadingListener {
    final MultiTabItem tab;
    final View imageView;

    TabImageLoadCallback(MultiTabItem tab, View imageView) {
        this.tab = tab;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageView.setTag(R.id.mallfloor_tab_img_complete, true);
        if (tab.getParent() instanceof MultiTabGroup) {
            ((MultiTabGroup) tab.getParent()).checkAllImgLoad();
        }
    }
}

/*
 * Main-thread task that redraws the start button after its image download, decoding the stored
 * local path onto the host's start-button ImageView.
 */
package com.weltetia.app.mall.home.floor.skin;

import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.R;

final class UpdateStartBtnTask implements Runnable {
    UpdateStartBtnTask(final FloorSkinResources resources) {
        this.resources = resources;
    }

    @Override
    public void run() {
        // 换肤开关图片下载完成后刷新按钮图片
        if (resources.floorHost != null) {
            View view = resources.floorHost.findViewById(R.id.home_skinchange_start_btn);
            if (view != null && view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                SkinChangeController.setStartBtnImage(imageView, resources.getStartBtnLocalPath());
            }
        }
    }

    final FloorSkinResources resources;
}

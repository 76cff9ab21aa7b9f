/*
 * Image-loading callbacks for the character image of a BabelFloorTitleView. A failed or cancelled
 * load resets the character title through resetCharacterTitle. A successful load may hide the
 * character title. When both the subtitle and character image views exist, it also places the
 * character title to the left of the subtitle.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class FloorTitleLayoutListener implements JDImageLoadingListener {
    @Override
    public void onLoadingStarted(String imageUri, View arg1) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View arg1, JDFailReason failReason) {
        floorTitleView.resetCharacterTitle();
    }

    @Override
    public void onLoadingComplete(String imageUri, View arg1, Bitmap loadedImage) {
        // A subPosition of "1" hides the character title once its image has loaded.
        if ("1".equals(floorTitleView.subPosition)) {
            floorTitleView.characterTitleView.setVisibility(View.GONE);
        }
        if (floorTitleView.subTitleView != null && floorTitleView.characterImageView != null) {
            // Reuses the existing RelativeLayout params and sets them back, so the new LEFT_OF
            // rule takes effect.
            RelativeLayout.LayoutParams lpFrame = (RelativeLayout.LayoutParams) floorTitleView.characterTitleView.getLayoutParams();
            lpFrame.addRule(RelativeLayout.LEFT_OF, floorTitleView.subTitleView.getId());
            floorTitleView.characterTitleView.setLayoutParams(lpFrame);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View arg1) {
        floorTitleView.resetCharacterTitle();
    }

    BabelFloorTitleView floorTitleView;

    FloorTitleLayoutListener(BabelFloorTitleView floorTitleView) {
        this.floorTitleView = floorTitleView;
    }
}

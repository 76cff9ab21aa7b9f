package com.weltetia.common.babel.view.view.floor;

import com.weltetia.app.pay.R;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.view.view.BabelDraweeView;
import com.weltetia.common.utils.JDImageUtils;

/**
 * The hot zone's picture loads once its view has its height: the height is kept (update loads a
 * later picture at once while the height stays) and a picture not shown yet is loaded.
 */
class HotZoneImageListener implements BabelDraweeView.OnSizeChangedListener {
    final BabelHotZoneView hotZoneView;

    HotZoneImageListener(BabelHotZoneView hotZoneView) {
        this.hotZoneView = hotZoneView;
    }

    @Override
    public void onSizeChanged(int w, int h) {
        hotZoneView.imageHeight = h;
        if (hotZoneView.url != null && BabelImageUtils.isUrlChanged(hotZoneView.hotZoneImage, hotZoneView.url)) {
            JDImageUtils.displayImage(hotZoneView.url, hotZoneView.hotZoneImage);
            hotZoneView.setTag(R.id.image_last_url, hotZoneView.url);
        }
    }
}

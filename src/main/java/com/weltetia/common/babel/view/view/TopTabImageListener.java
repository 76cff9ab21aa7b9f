/*
 * Receives tab icon downloads for a BabelTopTabButton, where a "state" value in the extra params
 * picks the checked or unchecked icon. On success the image is stored as that icon; on error the
 * button's default drawable takes its place. In both cases refreshState redraws the tab.
 */
package com.weltetia.common.babel.view.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 顶部tab加载图片
 */
class TopTabImageListener implements HttpGroup.OnAllAndPauseListener {
    TopTabImageListener(BabelTopTabButton tabButton) {
        this.tabButton = tabButton;
    }

    final BabelTopTabButton tabButton;

    @Override
    public void onEnd(HttpResponse response) {
        try {
            boolean state = (Boolean) response.getMoreParams().get("state");
            Bitmap bitmap = ImageUtil.createBitmap(ImageUtil.InputWay.createInputWay(response),
                    DPIUtil.getWidthByDesignValue720(100), DPIUtil.getWidthByDesignValue720(100));
            if
                (state) {
                tabButton.checkedIcon = new BitmapDrawable(tabButton.getContext().getResources(),
                        bitmap);
            } else {
                tabButton.uncheckedIcon = new BitmapDrawable(tabButton.getContext()
                        .getResources(), bitmap);
            }
            tabButton.refreshState(state);
        } catch (Exception e) {
            // A missing "state" value or a failed decode ends here, leaving both icons unchanged;
            // traces print only in debug.
            if (Log.D)
                e.printStackTrace();
        }
    }

    @Override
    public void onError(HttpError error) {
        // An error without a response or params changes nothing.
        if (error.getHttpResponse() != null && error.getHttpResponse().getMoreParams() != null) {
            boolean state = (Boolean) error.getHttpResponse().getMoreParams().get("state");
            if (state) {
                tabButton.checkedIcon = tabButton.getDefaultDrawable();
            } else {
                tabButton.uncheckedIcon = tabButton.getDefaultDrawable();
            }
            tabButton.refreshState(state);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onStart() {
    }
}

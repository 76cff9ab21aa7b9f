/*
 * Image-only radio tab whose checked image is loaded only when fallback is on.
 */
package com.weltetia.common.babel.view.view.tab;

import android.content.Context;
import android.view.Gravity;

/**
 * 单图
 */
public class BabelImgTab extends BabelRadioButton {

    public BabelImgTab(Context context) {
        super(context);
    }

    public void setupTab(String defaultUrl, String checkedUrl,
                         boolean fallback, int tabWidth, int tabHeight, boolean fixed) {
        loadImage(defaultUrl, false, true);
        // Without fallback no checked image is requested; the same flag is stored in
        // allowFallback.
        if (fallback) {
            loadImage(checkedUrl, true, true);
        }
        allowFallback = fallback;
        width = tabWidth;
        height = tabHeight;
        stretchToFill = fixed;

        setGravity(Gravity.CENTER);
        setButtonDrawable(android.R.color.transparent);
        setBackgroundResource(android.R.color.transparent);
    }
}

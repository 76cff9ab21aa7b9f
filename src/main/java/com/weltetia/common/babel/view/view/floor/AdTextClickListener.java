/*
 * Binds one ad of a text floor to a click and passes that ad to the text layout's handleJump when
 * the text is tapped.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.PicEntity;

/**
 * 点击文字楼层的文字：打开它的广告的跳转
 */
class AdTextClickListener implements View.OnClickListener {
    final TextLayout textLayout;
    /**
     * Fixed at construction, so a tap opens the ad given then, whatever the layout shows later.
     */
    final PicEntity ad;

    AdTextClickListener(TextLayout textLayout, PicEntity ad) {
        this.textLayout = textLayout;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        textLayout.handleJump(ad);
    }
}

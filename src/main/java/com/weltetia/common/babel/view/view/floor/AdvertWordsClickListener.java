/*
 * Opens the jump of one article advert when its view is tapped, using the advert-words view's
 * context.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * An article advert opens its jump.
 */
class AdvertWordsClickListener implements View.OnClickListener {
    final BabelAdvertWordsView advertWordsView;
    /**
     * Captured at construction, so the tap opens this advert's jump and not another entity's.
     */
    final PicEntity picEntity;

    AdvertWordsClickListener(BabelAdvertWordsView advertWordsView, PicEntity picEntity) {
        this.advertWordsView = advertWordsView;
        this.picEntity = picEntity;
    }

    @Override
    public void onClick(View v) {
        JumpUtil.execJump(advertWordsView.getContext(), picEntity.jump, 6);
    }
}

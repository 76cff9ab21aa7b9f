/*
 * Click listener for one card of BabelSwipePicAdapter. It runs the jump of the card's tag with the
 * adapter's context and the fixed argument 6.
 */
package com.weltetia.common.babel.view.adapter;

import android.view.View;

import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * A swipe card's tag opens the tag's own jump.
 */
class BabelSwipeClickListener implements View.OnClickListener {
    final BabelSwipePicAdapter adapter;
    final PicEntity pic;

    BabelSwipeClickListener(BabelSwipePicAdapter adapter, PicEntity pic) {
        this.adapter = adapter;
        this.pic = pic;
    }

    @Override
    public void onClick(View v) {
        // A card without a tag, or with a tag that has no jump, ignores the click.
        if (pic.tag != null && pic.tag.jump != null) {
            JumpUtil.execJump(adapter.mContext, pic.tag.jump, 6);
        }
    }
}

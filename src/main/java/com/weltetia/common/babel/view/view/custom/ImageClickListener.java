/*
 * Runs the jump of one custom image element and then reports the click under "Babel_DIY" with the
 * floor's activity and page ids and the jump's srv. The jump runs first, and the report follows
 * only when a jump exists.
 */
package com.weltetia.common.babel.view.view.custom;

import android.view.View;

import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 自定义图片点击：打开图片的跳转，并上报自定义楼层点击
 */
class ImageClickListener implements View.OnClickListener {
    final CustomImageView imageView;
    final CustomerChildEntity childEntity;

    ImageClickListener(CustomImageView imageView, CustomerChildEntity childEntity) {
        this.imageView = imageView;
        this.childEntity = childEntity;
    }

    @Override
    public void onClick(View v) {
        // A picture without a jump ignores the click.
        if (childEntity.jump != null) {
            JumpUtil.execJump(imageView.getContext(), childEntity.jump, 6);
            // The floor ids come from the image view's floor entity at click time, not at
            // construction.
            JDMtaUtils.onClick(imageView.getContext(), "Babel_DIY", imageView.mFloorEntity.p_activityId,
                    childEntity.jump.getSrv(), imageView.mFloorEntity.p_pageId);
        }
    }
}

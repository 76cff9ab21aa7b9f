/*
 * Opens a jump target captured at construction and reports a click under the given event name with
 * the stored activity and page ids. All values are final, so a different target needs a new
 * listener.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ImageViewClickListener implements View.OnClickListener {
    final BabelImageView imageView;
    final JumpEntity val$jumpEntity;
    final String val$eventName;
    final String val$pageId;
    final String val$activityId;

    ImageViewClickListener(BabelImageView view, JumpEntity jumpEntity, String eventName, String activityId, String pageId) {
        this.imageView = view;
        this.val$jumpEntity = jumpEntity;
        this.val$eventName = eventName;
        this.val$activityId = activityId;
        this.val$pageId = pageId;
    }

    @Override
    public final void onClick(View view) {
        JumpUtil.execJump(this.imageView.getContext(), this.val$jumpEntity, 6);
        // getSrv() is called on val$jumpEntity with no null check, so the caller must supply a
        // non-null target.
        JDMtaUtils.onClick(this.imageView.getContext(), this.val$eventName, this.val$activityId, this.val$jumpEntity.getSrv(), this.val$pageId);
    }
}

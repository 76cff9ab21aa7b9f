/*
 * Handles a tap on a tag row's arrow. It reports the click through JDMtaUtils, turns the arrow
 * another half turn and flips the owner's open flag. It then animates the tag group over 300 ms,
 * either to the owner's measured full height or back to one 24dp row.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.view.View;

import com.weltetia.app.mall.faxianV2.view.widget.TagGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

class ArrowClickListener implements View.OnClickListener {
    final ArticleTagItem owner;
    final Context context;
    final View arrowView;
    final TagGroup tagGroup;

    ArrowClickListener(ArticleTagItem owner, Context context, View arrowView, TagGroup tagGroup) {
        this.owner = owner;
        this.context = context;
        this.arrowView = arrowView;
        this.tagGroup = tagGroup;
    }

    @Override
    public void onClick(View v) {
        // mta
        JDMtaUtils.onClick(context, "Discover_ArticleClassExpand", owner.wrapBundle.pageName);
        // Rotation adds up (0, 180, 360, ...) rather than toggling, so each tap turns the arrow a
        // further half turn in the same direction.
        owner.rotation += 180;
        owner.rotateArrow(arrowView);

        tagGroup.clearAnimation();
        owner.isOpen = !owner.isOpen;

        if (owner.isOpen) {
            owner.expand(tagGroup, 300, owner.height);
        } else {
            owner.collapse(tagGroup, 300, DPIUtil.dip2px(24.0f));
        }
    }
}

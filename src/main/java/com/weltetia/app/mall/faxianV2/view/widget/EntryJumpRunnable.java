/*
 * Runs a discovery entry's jump later: the entity is captured at tap time and jumped with the same
 * arguments EntryItemListener uses for entries that need no sign-in.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.app.Activity;

import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntryEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * Runs a discovery entry's jump once the user has signed in.
 */
final class EntryJumpRunnable implements Runnable {
    final FaxianEntryView entryView;
    final FaxianEntryEntity entity;

    EntryJumpRunnable(FaxianEntryView entryView, FaxianEntryEntity entity) {
        this.entryView = entryView;
        this.entity = entity;
    }

    @Override
    public void run() {
        // mContext must be an Activity, or this cast throws.
        JumpUtil.execJump((Activity) entryView.mContext, entity.jump, 4);
    }
}

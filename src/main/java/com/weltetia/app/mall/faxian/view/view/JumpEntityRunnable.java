/*
 * Captures a JumpEntity so its jump can run later as a Runnable. The Activity is read from the
 * listener's entryView when run() executes, not when the runnable is built.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.app.Activity;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.JumpEntity;

final class JumpEntityRunnable implements Runnable {
    final EntryItemClickListener gift;
    final JumpEntity entity;

    JumpEntityRunnable(EntryItemClickListener gift, JumpEntity entity) {
        this.gift = gift;
        this.entity = entity;
    }

    @Override
    public final void run() {
        JumpUtil.execJump((Activity) gift.entryView.mContext, entity, 4);
    }
}

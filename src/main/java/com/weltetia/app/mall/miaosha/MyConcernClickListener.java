/*
 * Starts MiaoShaMyConcernInnerActivity with an explicit intent that carries no extras, going
 * through the activity's startActivityInFrame rather than startActivity.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.miaosha.activity.MiaoShaMyConcernInnerActivity;

/**
 * The title's my-concern icon opens the reminders page.
 */
final class MyConcernClickListener implements View.OnClickListener {
    final MiaoShaWithMyConcernTitleActivity activity;

    MyConcernClickListener(MiaoShaWithMyConcernTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityInFrame(new Intent(activity, MiaoShaMyConcernInnerActivity.class));
    }
}

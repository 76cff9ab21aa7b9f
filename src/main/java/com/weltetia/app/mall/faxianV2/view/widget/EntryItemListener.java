/*
 * Handles taps on the entry row: the tapped entity is read from the adapter's current list,
 * entries without a channel name or jump are skipped, and the jump either runs at once or is
 * handed to LoginUser inside an EntryJumpRunnable when the entry needs sign-in.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntryEntity;
import com.weltetia.app.mall.faxianV2.view.adapter.FaxianEntryRecyclerAdapter;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * A tap on a discovery entry follows its jump (through sign-in first when the entry needs it) and
 * reports the click with the jump's event id.
 */
final class EntryItemListener implements FaxianEntryRecyclerAdapter.ItemClickListener {
    final FaxianEntryView entryView;

    EntryItemListener(FaxianEntryView entryView) {
        this.entryView = entryView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // When CommonUtil says a click is not allowed right now, the tap is dropped entirely, with
        // no jump and no click report.
        if (!CommonUtil.getInstance().isCanClick()) {
            return;
        }
        FaxianEntryEntity entity = entryView.mAdapter.getList().get(position);
        if (TextUtils.isEmpty(entity.channelName) || entity.jump == null) {
            return;
        }
        if (entity.needLogin == 1) {
            LoginUser.getInstance().executeLoginRunnable((BaseActivity) entryView.mContext, new EntryJumpRunnable(entryView, entity));
        } else {
            JumpUtil.execJump((Activity) entryView.mContext, entity.jump, 4);
        }
        // The click is reported in both branches, so a sign-in-gated tap is counted before its
        // jump runs; a null or empty srv is sent as an empty string.
        JDMtaUtils.onClick(entryView.mContext, entity.jump.getEventId(), FaxianEntryView.class.getName(),
                TextUtils.isEmpty(entity.jump.getSrv()) ? "" : entity.jump.getSrv());
    }
}

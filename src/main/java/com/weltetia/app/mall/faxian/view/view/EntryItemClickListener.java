/*
 * Handles a tap on an entry-area item. It looks up the tapped entity in the adapter's list, opens
 * its jump target either directly or after login when the entity asks for it, and records a click
 * statistic.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.app.Activity;
import android.text.TextUtils;

import com.weltetia.app.mall.faxian.model.entity.FaxianEntryEntity;
import com.weltetia.app.mall.faxian.view.adapter.FaxianEntryRecyclerAdapter;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class EntryItemClickListener implements FaxianEntryRecyclerAdapter.EntryClickListener {

    final FaxianEntryView entryView;

    EntryItemClickListener(FaxianEntryView entryView) {
        this.entryView = entryView;
    }

    @Override
    public final void onItemClick(int index) {
        // Nothing happens when CommonUtil reports that a click is not allowed right now.
        if (CommonUtil.getInstance().isCanClick()) {
            FaxianEntryEntity entity = entryView.mAdapter.mDatas.get(index);
            // Entries without a channel name or a jump target are ignored, and no statistic is
            // recorded for them.
            if (!TextUtils.isEmpty(entity.channelName) && entity.jump != null) {
                JumpEntity jump = entity.jump;
                if (entity.needLogin == 1) {
                    JumpEntityRunnable run = new JumpEntityRunnable(this, jump);
                    // The view's context must be a BaseActivity here. The jump is wrapped in a
                    // JumpEntityRunnable and handed to LoginUser.
                    LoginUser.getInstance().executeLoginRunnable((BaseActivity) entryView.mContext, run);
                } else {
                    JumpUtil.execJump((Activity) entryView.mContext, jump, 4);
                }
                JDMtaUtils.onClick(entryView.mContext, entity.getClickId(), FaxianEntryView.class.getName(), TextUtils.isEmpty(jump.getSrv()) ? "" : jump.getSrv());
            }
        }
    }
}

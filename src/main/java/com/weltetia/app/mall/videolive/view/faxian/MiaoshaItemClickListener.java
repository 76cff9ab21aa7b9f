/*
 * Click handler for one flash-sale live card. It reads the card's entity when clicked, runs its
 * jump if present, then reports an MTA click whose event name depends on the status (0, 1 or 3).
 */
package com.weltetia.app.mall.videolive.view.faxian;

import android.content.Context;
import android.view.View;

import com.weltetia.app.mall.videolive.model.entity.MiaoshaLiveListItemEntity;
import com.weltetia.common.jump.JumpUtil;

class MiaoshaItemClickListener implements View.OnClickListener {

    final MiaoshaLiveListItem item;
    final Context context;
    final int position;

    MiaoshaItemClickListener(MiaoshaLiveListItem item, Context context, int position) {
        this.item = item;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads item.data at click time, so it acts on whatever entity the card holds when
        // clicked.
        MiaoshaLiveListItemEntity entity = (MiaoshaLiveListItemEntity) item.data;
        if (entity.jump != null)
            JumpUtil.execJump(context, entity.jump, 0);
        // Other statuses report nothing. The id string joins id, title, status, position and top,
        // e.g. id 12, title "A", position 2, top 1 gives "12_A_0_2_1" for status 0.
        switch (entity.status) {
            case 0:
                item.reportMtaClick(v.getContext(), "SecLiveVideo_ListRemindTrailer", entity.id + "_" + entity.title + "_0" + "_" + position + "_" + entity.top);
                break;
            case 1:
                item.reportMtaClick(v.getContext(), "SecLiveVideo_ListLiveTrailer", entity.id + "_" + entity.title + "_1" + "_" + position + "_" + entity.top);
                break;
            case 3:
                item.reportMtaClick(v.getContext(), "SecLiveVideo_ListReplayTrailer", entity.id + "_" + entity.title + "_3" + "_" + position + "_" + entity.top);
                break;
        }
    }
}

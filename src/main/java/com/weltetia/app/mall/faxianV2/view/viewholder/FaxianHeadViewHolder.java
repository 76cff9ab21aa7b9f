/*
 * Binds the discovery channel's navigation header. A list of FloorEntity is converted into
 * FaxianEntryEntity items and handed to the FaxianEntryView inside the fx_head_item layout. The
 * entryView field ties this item to the last view it filled.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.FaxianEntryEntity;
import com.weltetia.app.mall.faxian.model.entity.JumpWithEventIdEntity;
import com.weltetia.app.mall.faxian.view.view.FaxianEntryView;
import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.app.mall.faxianV2.model.entity.FloorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现频道导航
 */
public final class FaxianHeadViewHolder extends AdapterItem {

    private FaxianEntryView entryView;

    @Override
    public final void bindView(RecyclerView.ViewHolder holder, Context context) {
        @SuppressWarnings("unchecked")
        final List<FloorEntity> list = (List<FloorEntity>) data;
        ViewHolder vh = (ViewHolder) holder;
        // Returning here leaves entryView unchanged, so a later bind with data into the same view
        // takes the redraw branch.
        if (data == null) {
            return;
        }
        // The entry view is built on the first bind with data into each holder's view. Later binds
        // to the same view just call notifyDataSetChanged and never read the new list.
        if (entryView != vh.getView(R.id.faxian_entry)) {
            entryView = (FaxianEntryView) vh.getView(R.id.faxian_entry);
            List<FaxianEntryEntity> entryList = new ArrayList<>();
            for (FloorEntity entity : list) {
                // Each floor is copied field by field into a new entry, and a floor without a jump
                // gives an entry with no jump set.
                FaxianEntryEntity trans = new FaxianEntryEntity();
                trans.channelName = entity.channelName;
                trans.title = entity.title;
                trans.corner = entity.corner;
                trans.icon = entity.icon;
                trans.floorId = entity.floorId;
                trans.order = entity.order;
                if (entity.jump != null) {
                    JumpWithEventIdEntity jump = new JumpWithEventIdEntity();
                    jump.setDes(entity.jump.des);
                    // params are serialised to a JSON string with JDJSON for the jump entity, and
                    // the other jump fields are copied as they are.
                    jump.setParams(JDJSON.toJSONString(entity.jump.params));
                    jump.setSrv(entity.jump.srv);
                    jump.eventId = entity.jump.eventId;
                    jump.setShareInfo(entity.jump.shareInfo);
                    trans.jump = jump;
                }
                entryList.add(trans);
            }
            // The entries keep the floors' list order; the order field is copied but nothing here
            // sorts by it.
            entryView.refreshEntryList(entryList);
        } else {
            entryView.notifyDataSetChanged();
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fx_head_item;
    }
}

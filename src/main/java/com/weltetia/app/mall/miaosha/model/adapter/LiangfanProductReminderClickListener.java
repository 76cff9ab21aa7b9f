/*
 * Toggles a product's reminder on click. It logs the click, gives feedback based on the old state
 * and flips the holder's look. It then stores the new state in the adapter's data, refreshes the
 * adapter, sets or cancels a local reminder and sends a miaoShaClock request.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.MyConcernFragment;
import com.weltetia.app.mall.miaosha.cache.MiaoShaKeys;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanConstants;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanProductEntity;
import com.weltetia.app.mall.miaosha.model.viewholder.LiangfanAbstractViewHolder;
import com.weltetia.app.mall.miaosha.model.viewholder.LiangfanProductViewHolder;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

final class LiangfanProductReminderClickListener implements View.OnClickListener {

    final LiangfanAbstractViewHolder holder;
    final LiangfanProductEntity entity;
    final LiangfanProductRecyclerAdapter adapter;
    final int position;

    /**
     * position is fixed when the listener is built, and it must still index the same product in
     * mData when the click happens.
     */
    LiangfanProductReminderClickListener(LiangfanProductRecyclerAdapter adapter, LiangfanProductEntity entity, LiangfanAbstractViewHolder holder , int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        JDMtaUtils.onClickWithPageId(adapter.mContext, adapter.event_id, adapter.page_name, entity.sourceValue, adapter.page_id);
        // entity.isChecked still holds the state from before this click. False means the reminder
        // is being turned on, which posts a MiaoShaEvent. True means it is being turned off, which
        // shows a toast at the product layout.
        if (!entity.isChecked) {
            EventBus.getDefault().post(new MiaoShaEvent("20"));
        } else {
            adapter.showLimitBuyToast(adapter.mContext.getString(R.string.limit_buy_button_text_off), R.drawable.app_toast_exclamation);
            adapter.showToastAt(((LiangfanProductViewHolder)holder).productLayout);
        }
        // The holder must be a LiangfanProductViewHolder, or the casts here and above throw
        // ClassCastException.
        LiangfanProductViewHolder target = (LiangfanProductViewHolder) holder;
        if (!entity.isChecked) {
            target.setReminderOn();
        } else {
            target.setReminderOff();
        }
        final boolean isChecked = !entity.isChecked;

        // From here on, the code reads the new state back from mData rather than from entity.
        adapter.mData.get(position).isChecked = isChecked;
        adapter.notifyDataSetChanged();
        MyConcernFragment.changed = true;

        // The same key is parsed in both branches, so setting and cancelling get the same opType.
        String tuanKeyMajor = "liangfan_key" + adapter.floorId;
        if (adapter.mData.get(position).isChecked) {
            long opType = MiaoShaKeys.parseCountTimeKey(tuanKeyMajor);
            JDReminderUtils.setReminder(JDReminderUtils.Type.MIAOSHA, adapter.mData.get(position).skuId, adapter.mData.get(position).wName, opType);
        } else {
            long opType = MiaoShaKeys.parseCountTimeKey(tuanKeyMajor);
            JDReminderUtils.cancelReminder(JDReminderUtils.Type.MIAOSHA,
                    adapter.mData.get(position).skuId, opType);
        }

        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("miaoShaClock");
        setting.setHost(Configuration.getPortalHost());
        setting.putJsonParam("spuId", adapter.mData.get(position).spuId);
        // State 1 means the reminder is now on, and 2 means it is now off.
        setting.putJsonParam("state", adapter.mData.get(position).isChecked ? 1 : 2);
        setting.setEffect(0);
        adapter.mContext.getHttpGroupaAsynPool().add(setting);
    }
}

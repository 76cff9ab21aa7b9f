/*
 * Click handler for the reminder clock on one product row, bound to a single product, its row
 * position and holder, and reading shared state (context, tracking ids, data list, start time)
 * from the owning LiangfanProductRecyclerAdapter. Each click logs a tracking event, shows feedback
 * for the new state, flips the stored checked flag, redraws the list, and then registers or
 * cancels the reminder through the adapter.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.fragment.MyConcernFragment;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanProductEntity;
import com.weltetia.app.mall.miaosha.model.viewholder.LiangfanAbstractViewHolder;
import com.weltetia.app.mall.miaosha.model.viewholder.LiangfanProductViewHolder;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

/**
 * “我关注的”开关点击事件封装
 * 需要父类：{@link com.weltetia.app.mall.miaosha.model.adapter.LiangfanProductRecyclerAdapter}
 */
class ConcernToggleClickListener implements View.OnClickListener {
    final LiangfanProductEntity product;
    final LiangfanProductRecyclerAdapter adapter;
    final LiangfanAbstractViewHolder holder;
    /**
     * Index into adapter.mData; it must still point at this product when the click fires, or the
     * wrong row is toggled.
     */
    final int position;

    ConcernToggleClickListener( final LiangfanProductRecyclerAdapter adapter, final LiangfanProductEntity product, final LiangfanAbstractViewHolder holder,
                                final int position ) {
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick( View v ) {
        // MTA点击事件
        JDMtaUtils.onClickWithPageId( adapter.mContext, adapter.event_id, adapter.page_name, product.sourceValue, adapter.page_id );

        // The branch is chosen on the state before the flip: an unchecked product is being
        // switched on, so the "on" toast is sent out as an event; a checked one is being switched
        // off, so the "off" toast is shown here.
        if ( !product.isChecked ) {
            EventBus.getDefault().post( new MiaoShaEvent( "MIAOSHA_MYCONCERN_SHOW_TOAST" ) );
        }
        else {
            adapter.prepareToast( adapter.mContext.getString( R.string.limit_buy_button_text_off ), R.drawable.app_toast_exclamation );
            // holder must be a LiangfanProductViewHolder, or these casts throw ClassCastException.
            adapter.showToast( ( ( LiangfanProductViewHolder ) holder ).container );
        }
        ( ( LiangfanProductViewHolder ) holder ).updateClockState( !product.isChecked );

        // The new state comes from product, but it is written to the list entry at position; both
        // must be the same item.
        boolean checked = !product.isChecked ;

        adapter.mData.get( position ).isChecked = checked;
        // The list is refreshed before the reminder calls, which then read the flag back from
        // mData.
        adapter.notifyDataSetChanged();

        // Static flag, shared by every instance.
        MyConcernFragment.changed = true;
        // The reminder key joins "liangfan_key" and the adapter's startTime.
        adapter.toggleReminder(v, adapter.mData.get( position ), "liangfan_key" + adapter.startTime, adapter.mData.get( position ).isChecked );

        // 点击闹钟小按钮的时候
        adapter.setClockRemind(adapter.mData.get( position ).spuId, adapter.mData.get( position ).isChecked );
    }
}

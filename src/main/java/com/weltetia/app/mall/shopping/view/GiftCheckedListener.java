/*
 * Keeps one chosen gift per gift pool. When a gift's radio button is checked, it logs an event,
 * records the gift under the pool id in the owning GiftPoolView, unchecks that pool's earlier
 * button and adds the SKU id to the shared SelectedIdsState. Unchecking removes the id again.
 */
package com.weltetia.app.mall.shopping.view;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.engine.state.SelectedIdsState;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.GiftPool;
import com.weltetia.corelib.utils.Log;

class GiftCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	private final CartResponseSku gift;
	private final GiftPoolView giftPoolView;
	private final GiftPool giftPool;
	private final RadioButton radioButton;

	GiftCheckedListener(GiftPoolView giftPoolView, CartResponseSku gift,
			GiftPool giftPool, RadioButton radioButton) {
		this.giftPoolView = giftPoolView;
		this.gift = gift;
		this.giftPool = giftPool;
		this.radioButton = radioButton;
	}
	
    
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (Log.D) {
        	Log.d("GiftPoolView", " onCheckedChanged ---> isChecked : " + isChecked);
        }
		if(isChecked){
			
			ShoppingCartUtil.sendMtaEventWithPage(giftPoolView.baseActivity, "3CPresent_CheckProd", gift.getSkuId(), giftPoolView.baseActivity,giftPoolView.pageParams,"3CPresent_Page");
			
			giftPoolView.selectedGift.put(giftPool.getId(), gift);
			// 将上次选中的去掉。
			RadioButton last = giftPoolView.giftPoolRbs.get(giftPool.getId());
			// This is null on the pool's first selection. If the earlier button carries this
			// listener, unchecking it re-enters onCheckedChanged with false, which removes that
			// gift's id from the shared set.
			if(last != null){
				last.setChecked(false);
			}
			giftPoolView.giftPoolRbs.put(giftPool.getId(), radioButton);
			
			// 仅添加原本未选中的赠品
			if(!SelectedIdsState.getInstance().getPackIds().contains(gift.getSkuId())){
				SelectedIdsState.getInstance().getSkuIds().add(gift.getSkuId());
			}
			
		}else{
			// selectedGift keeps its entry here, and a later check in the same pool overwrites it.
			SelectedIdsState.getInstance().getSkuIds().remove(gift.getSkuId());
		}
	}
}

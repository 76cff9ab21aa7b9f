/*
 * Handles a tap on a game product button. It reports an analytics click whose event id depends on
 * the dialog's typeKey, then moves the highlight, stores selectedPosition, notifies the callback
 * and dismisses the dialog. It reads and writes the enclosing dialog's shared fields through the
 * adapter's chargeDialog reference.
 */
package com.weltetia.common.phonecharge.game;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class GameProductSelectListener implements View.OnClickListener {

	final ChargeSelectDialog.GameProductAdapter gameProductAdapter;
	final Button button;
	final int position;
	
	GameProductSelectListener(ChargeSelectDialog.GameProductAdapter adapter,Button button,int position) {
		this.gameProductAdapter = adapter;
		this.button = button;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Each event sends the button's current label as its parameter and Charge_HomeMain as the
		// page id. Keys without a branch, such as game_type, send no event.
		if("qq_type".equals(gameProductAdapter.chargeDialog.typeKey)){
			JDMtaUtils.onClickWithPageId(gameProductAdapter.chargeDialog.mContext, "QBCharge_TypeCheck", gameProductAdapter.chargeDialog.mContext.getClass().getName(), button.getText().toString(), "Charge_HomeMain");
		}else if("qq_denomination".equals(gameProductAdapter.chargeDialog.typeKey)){
			// The denomination key is split by label. Text containing 月, as in the adapter's month
			// labels, reports a month event; any other label reports a quantity event.
			if(button.getText().toString().contains("月")){
				JDMtaUtils.onClickWithPageId(gameProductAdapter.chargeDialog.mContext, "QBCharge_MonthCheck", gameProductAdapter.chargeDialog.mContext.getClass().getName(), button.getText().toString(), "Charge_HomeMain");
			}else{
				JDMtaUtils.onClickWithPageId(gameProductAdapter.chargeDialog.mContext, "QBCharge_QuantityCheck", gameProductAdapter.chargeDialog.mContext.getClass().getName(), button.getText().toString(), "Charge_HomeMain");
			}
		}else if("qq_type1".equals(gameProductAdapter.chargeDialog.typeKey)){
			JDMtaUtils.onClickWithPageId(gameProductAdapter.chargeDialog.mContext, "QBCharge_NumberCheck", gameProductAdapter.chargeDialog.mContext.getClass().getName(), button.getText().toString(), "Charge_HomeMain");
		}else if("game_denomination".equals(gameProductAdapter.chargeDialog.typeKey)){
			JDMtaUtils.onClickWithPageId(gameProductAdapter.chargeDialog.mContext, "GameCharge_AmountCheck", gameProductAdapter.chargeDialog.mContext.getClass().getName(), button.getText().toString(), "Charge_HomeMain");
		}else if("game_type1".equals(gameProductAdapter.chargeDialog.typeKey)){
			JDMtaUtils.onClickWithPageId(gameProductAdapter.chargeDialog.mContext, "GameCharge_NumCheck", gameProductAdapter.chargeDialog.mContext.getClass().getName(), button.getText().toString(), "Charge_HomeMain");
		}
		// Highlights are cleared only on a change of selection. remove(int) drops the entry at
		// index position, and the loop then deselects and recolors every remaining recorded
		// button.
		if(gameProductAdapter.chargeDialog.selectedPosition != position){
			gameProductAdapter.chargeDialog.selectedButtons.remove(position);
			for (int i = 0; i < gameProductAdapter.chargeDialog.selectedButtons.size(); i++) {
				gameProductAdapter.chargeDialog.selectedButtons.get(i).setSelected(false);
	        	ColorStateList csl = gameProductAdapter.context.getResources().getColorStateList(R.color.lib_game_charge_dialog_item_text_default);
	        	gameProductAdapter.chargeDialog.selectedButtons.get(i).setTextColor(csl);
			}					
        }
    	// The tapped button always gets the press color, even when it was already the selected
    	// one.
    	ColorStateList csl = gameProductAdapter.context.getResources().getColorStateList(R.color.lib_game_charge_dialog_item_text_press);
    	button.setTextColor(csl);
    	
		// selectedPosition is updated before it is handed to the callback, and the dialog is
		// dismissed only after the callback returns.
		gameProductAdapter.chargeDialog.selectedPosition = position;
        if(gameProductAdapter.chargeDialog.selectListener != null){
        	gameProductAdapter.chargeDialog.selectListener.onProductSelected(gameProductAdapter.chargeDialog.selectedPosition);
        }
        gameProductAdapter.chargeDialog.dialog.dismiss();
	}

}

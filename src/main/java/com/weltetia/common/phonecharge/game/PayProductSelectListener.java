/*
 * Handles a tap on a pay product button. It moves the highlight, stores the new selectedPosition
 * in the dialog, passes it to the callback and dismisses the dialog. This follows the same
 * sequence as the other select listeners.
 */
package com.weltetia.common.phonecharge.game;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import com.weltetia.app.mall.R;

class PayProductSelectListener implements View.OnClickListener {

	final ChargeSelectDialog.PayProductAdapter payProductAdapter;
	final Button button;
	final int position;
	
	PayProductSelectListener(ChargeSelectDialog.PayProductAdapter adapter,int position, Button button) {
		this.payProductAdapter = adapter;
		this.position = position;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// Highlights are cleared only when the selection changes. remove(int) drops the entry at
		// index position, so that entry escapes the loop that deselects and recolors all other
		// recorded buttons.
		if(payProductAdapter.chargeDialog.selectedPosition != position){
			payProductAdapter.chargeDialog.selectedButtons.remove(position);
			for (int i = 0; i < payProductAdapter.chargeDialog.selectedButtons.size(); i++) {
				payProductAdapter.chargeDialog.selectedButtons.get(i).setSelected(false);
	        	ColorStateList csl = payProductAdapter.context.getResources().getColorStateList(R.color.lib_game_charge_dialog_item_text_default);
	        	payProductAdapter.chargeDialog.selectedButtons.get(i).setTextColor(csl);
			}					
        }
    	ColorStateList csl = payProductAdapter.context.getResources().getColorStateList(R.color.lib_game_charge_dialog_item_text_press);
    	button.setTextColor(csl);
    	
		// The index is stored before the callback gets it; dismiss runs last.
		payProductAdapter.chargeDialog.selectedPosition = position;
        if(payProductAdapter.chargeDialog.selectListener != null){
        	payProductAdapter.chargeDialog.selectListener.onProductSelected(payProductAdapter.chargeDialog.selectedPosition);
        }
        payProductAdapter.chargeDialog.dialog.dismiss();
	}

}

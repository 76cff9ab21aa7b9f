/*
 * Handles a tap on a data list button. It moves the highlight, stores the new selectedPosition in
 * the dialog, passes it to the callback and dismisses the dialog.
 */
package com.weltetia.common.phonecharge.game;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import com.weltetia.app.mall.R;

class DataListsSelectListener implements View.OnClickListener {

	final ChargeSelectDialog.DataListsAdapter dataListsAdapter;
	final Button button;
	final int position;
	
	DataListsSelectListener(ChargeSelectDialog.DataListsAdapter adapter, int position,Button button) {
		this.dataListsAdapter = adapter;
		this.button = button;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Highlights are cleared only when the selection changes. remove(int) drops the entry at
		// index position, so that entry is skipped by the reset loop; every other recorded button
		// is deselected and recolored.
		if(dataListsAdapter.chargeDialog.selectedPosition != position){
			dataListsAdapter.chargeDialog.selectedButtons.remove(position);
			for (int i = 0; i < dataListsAdapter.chargeDialog.selectedButtons.size(); i++) {
				dataListsAdapter.chargeDialog.selectedButtons.get(i).setSelected(false);
	        	ColorStateList csl = dataListsAdapter.context.getResources().getColorStateList(R.color.lib_game_charge_dialog_item_text_default);
	        	dataListsAdapter.chargeDialog.selectedButtons.get(i).setTextColor(csl);
			}					
        }
    	// The tapped button gets the press color even when it was already selected.
    	ColorStateList csl = dataListsAdapter.context.getResources().getColorStateList(R.color.lib_game_charge_dialog_item_text_press);
    	button.setTextColor(csl);
    	
		// The index is stored before the callback receives it, and dismiss comes last.
		dataListsAdapter.chargeDialog.selectedPosition = position;
        if(dataListsAdapter.chargeDialog.selectListener != null){
        	dataListsAdapter.chargeDialog.selectListener.onProductSelected(dataListsAdapter.chargeDialog.selectedPosition);
        }
        dataListsAdapter.chargeDialog.dialog.dismiss();
	}

}

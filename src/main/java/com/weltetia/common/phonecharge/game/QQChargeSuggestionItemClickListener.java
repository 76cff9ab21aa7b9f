/*
 * Item click handler for the account suggestion list: it copies the chosen entry from
 * fragment.list into qqInput, moves the cursor to the end and hides accountListView.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.AdapterView;

final class QQChargeSuggestionItemClickListener implements AdapterView.OnItemClickListener {

	final QBChargeFragment fragment;
	
	QQChargeSuggestionItemClickListener(QBChargeFragment fragment){
		this.fragment = fragment;
	}
	
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		try {
			String mobile;
            // An index outside the list, such as position 5 in a 3-item list, clears the field
            // instead of throwing.
            if (position >= 0 && position < fragment.list.size()) {
                mobile = fragment.list.get(position);
            } else {
                mobile = "";
            }
            fragment.qqInput.setText(mobile);
			// The selection is set from the new text's length, so the cursor lands after the last
			// character.
			fragment.qqInput.setSelection(fragment.qqInput.getText().length());
			fragment.accountListView.setVisibility(View.GONE);
		}  catch (Exception e) {
			
		}
	}

}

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
            if (position >= 0 && position < fragment.qqAccounts.size()) {
                mobile = fragment.qqAccounts.get(position);
            } else {
                mobile = "";
            }
            fragment.accountInput.setText(mobile);
			fragment.accountInput.setSelection(fragment.accountInput.getText().length());
			fragment.accountList.setVisibility(View.GONE);
		}  catch (Exception e) {
			
		}
	}

}

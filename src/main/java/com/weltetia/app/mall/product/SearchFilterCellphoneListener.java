/*
 * Handles taps on the cellphone-preferential filter checkbox: it sends the same analytics event on
 * check and on uncheck, then mirrors the checked state in the selected icon.
 */
package com.weltetia.app.mall.product;

import android.view.View;

import com.weltetia.common.ui.JDDrawableCheckBox;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SearchFilterCellphoneListener implements View.OnClickListener {
	final SearchFilterFragment fragment;

	SearchFilterCellphoneListener(SearchFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		boolean checked = ((JDDrawableCheckBox) v).isChecked();
		JDMtaUtils.sendCommonData(fragment.productActivity.getApplicationContext(), "Searchfilter_Cellphone", "",
				"onClick", fragment.productActivity, "", "", "");
		fragment.phonePreferentialCheck.setSelectedIconVisible(checked);
	}
}

package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps which recommended product the gallery stopped on, as an index into the products.
 */
final class RecommendSelectedListener implements AdapterView.OnItemSelectedListener {
	final JDPersonelFragment fragment;

	RecommendSelectedListener(JDPersonelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		fragment.scrollPosition = position % fragment.pageCount;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		fragment.scrollPosition = 0;
	}
}

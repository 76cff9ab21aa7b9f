/*
 * Input filter that makes each edit return the span it would replace, so the field's text stays as
 * it was.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.text.InputFilter;
import android.text.Spanned;

class BlockInputFilter implements InputFilter {
	final SelfPickAdapter addressView;

	BlockInputFilter(SelfPickAdapter addressView) {
		this.addressView = addressView;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		if (source.length() < 1)
			return dest.subSequence(dstart, dend);

		// Returning dest's slice from dstart to dend puts the old characters back over the edited
		// range.
		return dest.subSequence(dstart, dend);
	}
}

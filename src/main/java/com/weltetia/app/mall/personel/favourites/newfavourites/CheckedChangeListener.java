package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;
import android.widget.RadioGroup;

/** A sort chosen in a radio row goes as a click on that sort. */
final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final FavoShopFragment fragment;

	CheckedChangeListener(FavoShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		View checked = group.findViewById(checkedId);
		if (checked != null) {
			fragment.onClick(checked);
		}
	}
}

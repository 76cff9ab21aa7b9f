package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.AdapterView;

/**
 * A guessed product in the list opens like one in the gallery: through the fragment's onItemClick.
 */
final class GuessItemClickListener implements AdapterView.OnItemClickListener {
	final JDPersonelFragment fragment;

	GuessItemClickListener(JDPersonelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.onItemClick(parent, view, position, id);
	}
}

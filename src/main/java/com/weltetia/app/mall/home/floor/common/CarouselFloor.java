/*
 * Parses a JSON array into Commercial entries and binds a CarouselCallback to the listener's
 * pager. A null array or an empty list leaves the listener unbound. The fragment is kept for the
 * callback's jump.
 */
package com.weltetia.app.mall.home.floor.common;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.common.entity.Commercial;
import com.jd.framework.json.JDJSONArray;

import java.util.ArrayList;

public final class CarouselFloor {

	JDHomeFragment fragment;

	public final void loadCommercials(JDHomeFragment fragment, FloorCarouselListener listener, JDJSONArray array) {

		this.fragment = fragment;
		if (array != null) {
			ArrayList<Commercial> commercials = null;

			commercials = Commercial.toList(array, 0);
			if (commercials != null && commercials.size() > 0) {
				CarouselCallback adapter = new CarouselCallback(this, commercials, fragment);
				listener.bindPagerAdapter(adapter);
			}
		}
	}

}

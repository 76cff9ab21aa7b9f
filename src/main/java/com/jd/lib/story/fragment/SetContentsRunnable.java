/*
 * Hands a list of tip entities to the fragment's adapter when run.
 */
package com.jd.lib.story.fragment;

import java.util.ArrayList;

class SetContentsRunnable implements Runnable {
	final ImgSelectFragment fragment;
	final ArrayList tipEntities;

	SetContentsRunnable(ImgSelectFragment fragment, ArrayList tipEntities) {
		this.fragment = fragment;
		this.tipEntities = tipEntities;
	}

	@Override
	public void run() {
		// An empty list is ignored, leaving the adapter's previous contents shown.
		if (tipEntities.size() > 0) {
			fragment.mAdapter.setContents(tipEntities);
		}
	}
}

/*
 * Refreshes the fragment's OK button state and selected-items list, then scrolls mHListView to
 * offset 9999.
 */
package com.jd.lib.story.fragment;

class RefreshRunnable implements Runnable {
	final ImgSelectFragment fragment;
	
	RefreshRunnable(ImgSelectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.changeOkBtState();
		fragment.mSelectedAdapter.notifyDataSetChanged();
		fragment.mHListView.scrollTo(9999);
	}
}

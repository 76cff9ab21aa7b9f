package com.weltetia.common.sample.jshop.fragment;

/**
 * Runs after login. It always passes true as the liked flag, whatever item.hadPraised holds, then calls
 * access$6600 with 0L.
 */
final class ThumbLoginRunnable2 implements Runnable {
	final ThumbClickListener3 parent;

	ThumbLoginRunnable2(ThumbClickListener3 listener)
	{
		this.parent = listener;
	}
	@Override
	public final void run()
	{
		DynamicItemAdapter.updatePraiseCount(parent.owner, parent.holder.oldPriceText, parent.item.praiseCount, true, String.valueOf(parent.item.activityId), parent.item.validTime, parent.owner.owner.dynamicFragment.venderId);
		parent.owner.owner.dynamicFragment.loadPage(0L);
	}
}

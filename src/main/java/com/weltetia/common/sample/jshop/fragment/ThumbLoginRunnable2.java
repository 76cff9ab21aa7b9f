package com.weltetia.common.sample.jshop.fragment;

/**
 * Runs after login. It always passes true as the liked flag, whatever item.liked holds, then calls
 * access$6600 with 0L.
 */
final class ThumbLoginRunnable2 implements Runnable {
	final ThumbClickListener3 parent;

	ThumbLoginRunnable2(ThumbClickListener3 paramThumbClickListener)
	{
		this.parent = paramThumbClickListener;
	}
	@Override
	public final void run()
	{
		DynamicItemAdapter.access$4300(parent.owner, parent.holder.subtitleText, parent.item.contentId, true, String.valueOf(parent.item.itemId), parent.item.thumbId, parent.owner.owner.dynamicFragment.venderId);
		JShopIndependentDynamicFragment.access$6600(parent.owner.owner.dynamicFragment, 0L);
	}
}

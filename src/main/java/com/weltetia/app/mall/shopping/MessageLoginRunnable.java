/*
 * Deferred action that opens the message center, using the activity of the fragment held by its
 * owning MyMessageClickListener.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.utils.MessageCenterLauncher;

final class MessageLoginRunnable implements Runnable
{

	final MyMessageClickListener owner;

	MessageLoginRunnable(final MyMessageClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		MessageCenterLauncher.startMessageCenter(owner.fragment.thisActivity);
	}

}

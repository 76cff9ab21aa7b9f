/*
 * Runnable run after a successful post-pay submit. It shows the server message as a short toast,
 * saves a preference flag, and closes the confirm screen.
 */
package com.weltetia.app.mall.personel;

import android.widget.Toast;

final class PostOrderSuccessTask implements Runnable
{

	PostOrderSuccessTask(PostOrderSubmitListener listener, String message)
	{
		parent = listener;
		this.message = message;
	}

	final PostOrderSubmitListener parent;
	final String message;

	@Override
	public final void run()
	{
		// The application context is used so that the toast can still show after the activity
		// finishes.
		Toast.makeText(parent.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
		// The flag is written before finish, and it is stored under this key spelling exactly.
		parent.activity.putBooleanToPreference("post_order_confrim_flag", true);
		parent.activity.finish();
	}
}

/*
 * Starts GameAreaSrvListSelectActivity with activity.serverList under the "lists" extra. It
 * launches for a result with request code 400, so the reply can be matched when it returns.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Intent;

final class ServerListOpenAction implements ServerListOpener2
{
	final QBChargeActivity activity;

	ServerListOpenAction(QBChargeActivity activity)
	{
		this.activity = activity;
	}

	// 查看更多大区后操作
	@Override
	public final void openServerList()
	{
		Intent intent = new Intent(activity.self,
				GameAreaSrvListSelectActivity.class);
		intent.putParcelableArrayListExtra("lists",
				activity.serverList);
		activity.startActivityForResult(intent, 400);
	}
}

/*
 * On a recommend-refresh broadcast, reloads common parameters from the provider, pushes them to
 * the remote service and lets a running writer adjust its size.
 */
package com.weltetia.jdlogsys;

import com.weltetia.jdlogsys.broadcast.UserChangeBroadCastReceiver;

class UserChangeListenerImpl implements UserChangeBroadCastReceiver.ChangeListener {
	final JDLogSysImpl jdLogSys;

	UserChangeListenerImpl(JDLogSysImpl jdLogSys) {
		this.jdLogSys = jdLogSys;
	}

	@Override
	public void onRecommendRefresh() {
		if (jdLogSys.commonParamProvider == null
				|| jdLogSys.mContext == null) {
			return;
		}
		jdLogSys.setCommonParamInfo(jdLogSys.commonParamProvider
				.getCommonParamInfo(jdLogSys.mContext));
		if (jdLogSys.logWriter != null && !jdLogSys.logWriter.isStopped()) {
			jdLogSys.logWriter.adjustSize();
		}
	}
}

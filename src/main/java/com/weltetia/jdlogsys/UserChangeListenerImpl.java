package com.weltetia.jdlogsys;

import com.weltetia.jdlogsys.broadcast.UserChangeBroadCastReceiver;

class UserChangeListenerImpl implements UserChangeBroadCastReceiver.UserChangeListener {
	final JDLogSysImpl jdLogSys;

	UserChangeListenerImpl(JDLogSysImpl jdLogSys) {
		this.jdLogSys = jdLogSys;
	}

	@Override
	public void onRefresh() {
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

/*
 * On a user-change broadcast, common parameters are fetched again from the provider and set, and a
 * running record writer is then marked full.
 */
package com.weltetia.jdlogsys;

import com.weltetia.jdlogsys.broadcast.UserChangeBroadCastReceiver;

// 用户变更广播者
final class UserChangeAdapter implements UserChangeBroadCastReceiver.RefreshListener {
    final JDLogSysImpl logSystem;

    UserChangeAdapter(JDLogSysImpl logSystem) {
        this.logSystem = logSystem;
    }

    @Override
    public final void onRefresh() {
        // The provider and the context must both be set; without either, the refresh does nothing.
        if (logSystem.commonParamProvider != null && logSystem.mContext != null) {
            logSystem.setCommonParams(logSystem.commonParamProvider.getCommonParamInfo(logSystem.mContext));
            if (logSystem.recordWriter != null && !logSystem.recordWriter.isStopped()) {
                logSystem.recordWriter.markFull();
            }
        }

    }
}

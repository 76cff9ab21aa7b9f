/*
 * Result handler for a red-dot elimination request. When the result is non-null and marked
 * successful, it queries the channels again, with the fragment's channelUpdateListener as
 * callback; errors are ignored.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.config.ChannelManager;
import com.weltetia.common.entity.personal.EliminateRedDot;
import com.weltetia.corelib.utils.Log;

class EliminateRedDotCallback implements ChannelManager.RedDotCallback {
    final JDPersonalFragment fragment;

    EliminateRedDotCallback(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(EliminateRedDot entity) {
        if (Log.D) {
            Log.d(JDPersonalFragment.TAG, "ChannelManager OnChannelEliminateRedDotListener  onSuccess");
        }
        // A null result or isSuccess false triggers no new query.
        if (entity != null && entity.isSuccess) {
            //如果成功就去更新数据
            ChannelManager.getInstance().queryChannels(fragment.mHttpGroupWithNPS.getHttpGroup(),fragment.channelUpdateListener);
        }
    }

    @Override
    public void onError() {

    }
}

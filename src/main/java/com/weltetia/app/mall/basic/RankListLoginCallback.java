/*
 * Login callback that starts the rank list React screen with the stored bundle, only when login
 * reports the sign-rank tag.
 */
package com.weltetia.app.mall.basic;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.jdreactFramework.utils.ReactActivityUtils;
import com.weltetia.common.login.ILogin;

final class RankListLoginCallback implements ILogin{
    final Context context;
    final Bundle bundle;
    RankListLoginCallback(Context context,Bundle bundle){
        this.context=context;
        this.bundle=bundle;
    }

    @Override
    public void onSuccess(String tag) {
        // Other tags, and null, fail this check, so no screen starts.
        if ("forwardSignRank".equals(tag)) {
            ReactActivityUtils.startJDReactRankListActivity(context, bundle);
        }
    }
}

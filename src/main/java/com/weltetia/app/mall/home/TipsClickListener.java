/*
 * Click handler for the home tips view: opens the tip's URL in InterfaceActivity, hides the tips,
 * then reports a Home_Tips click carrying the track id built by TipsResponseListener.
 */
package com.weltetia.app.mall.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weltetia.app.mall.open.InterfaceActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TipsClickListener implements View.OnClickListener {
    final TipsShowTask task;
    TipsClickListener(TipsShowTask task) {
        this.task = task;
    }

    public final void onClick(View view){
        Intent intent = new Intent(task.listener.fragment.thisActivity, InterfaceActivity.class);
        intent.setData(Uri.parse(task.url));
        task.listener.fragment.thisActivity.startActivityNoException(intent);

        // Tips are hidden at once on click; the delayed TipsHideTask posted by TipsShowTask may
        // still run later.
        task.listener.fragment.hideTips();

        JDMtaUtils.sendCommonData(
                task.listener.fragment.thisActivity,
                "Home_Tips",
                task.trackId,
                "",
                this,
                "",
                "",
                "",
                "Home_Main");
    }
}

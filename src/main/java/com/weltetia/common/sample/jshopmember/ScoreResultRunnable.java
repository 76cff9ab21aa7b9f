/*
 * Applies a finished score response on the activity. The JSON goes to handleData, and then the
 * footer is set to state 3.
 */
package com.weltetia.common.sample.jshopmember;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class ScoreResultRunnable implements Runnable {
    final ScoreHttpListener listener;
    final HttpResponse response;

    ScoreResultRunnable(ScoreHttpListener listener, HttpResponse response) {
        this.listener = listener;
        this.response = response;
    }


    @Override
    public void run() {
        Log.d("JshopMemberScoreActivity", "登录跳转处理返回的数据");

        JSONObjectProxy json = response.getJSONObject();

        listener.scoreActivity.handleData(json);
        // Set after handleData returns, so the footer changes only once the response has been
        // handled.
        listener.scoreActivity.setFooterState(3);
    }
}

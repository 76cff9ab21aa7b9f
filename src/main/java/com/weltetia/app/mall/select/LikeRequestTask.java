/*
 * When run, sends one like request: it targets the "iLikeIt" function on the portal host with type
 * and id as JSON parameters and queues it on the given HttpGroup. The response goes to a
 * LikeResponseListener, which reads this task's handler and position to report the outcome.
 */
package com.weltetia.app.mall.select;

import android.os.Handler;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

final class LikeRequestTask implements Runnable {
  final Handler handler;
  final HttpGroup httpGroup;
  final int id;
  final int position;
  final int type;

  LikeRequestTask(int type, int id, Handler handler, int position, HttpGroup httpGroup) {
    this.type = type;
    this.id = id;
    this.handler = handler;
    this.position = position;
    this.httpGroup = httpGroup;
  }

  @Override
  public final void run() {
    HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
    httpSetting.setHost(Configuration.getPortalHost());
    httpSetting.setFunctionId("iLikeIt");
    httpSetting.putJsonParam("type", this.type);
    httpSetting.putJsonParam("id", this.id);
    httpSetting.setNotifyUser(true);
    httpSetting.setListener(new LikeResponseListener(this));
    httpGroup.add(httpSetting);
  }
}

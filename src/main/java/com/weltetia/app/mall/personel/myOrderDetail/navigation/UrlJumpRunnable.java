/*
 * When run, opens targetActivity with the URL stored as the "to" entry of a URLParamMap, wrapped
 * in a SerializableContainer, plus urlAction "to" naming which entry to follow.
 * OrderNavigator.openUrlAfterLogin builds it and passes it to the login helper.
 */
package com.weltetia.app.mall.personel.myOrderDetail.navigation;

import android.content.Context;
import android.content.Intent;

import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

final class UrlJumpRunnable implements Runnable {
  final OrderNavigator navigator;
  final String url;
  final Context context;
  final Class targetActivity;

  UrlJumpRunnable(final OrderNavigator navigator, String url, Context context, Class targetActivity) {
    this.navigator = navigator;
    this.url = url;
    this.context = context;
    this.targetActivity = targetActivity;
  }

  @Override public final void run() {
    URLParamMap map = new URLParamMap();
    map.put("to", url);
    Intent intent = new Intent(context, targetActivity);
    SerializableContainer container = new SerializableContainer();
    container.setMap(map);
    intent.putExtra("urlParamMap", container);
    intent.putExtra("urlAction", "to");
    context.startActivity(intent);
  }
}

/*
 * Handles the share-report response. Only code "0" shows the server message, and subCode 0 also
 * reloads the cut list. Other codes are silent, and a non-numeric subCode throws and is caught
 * before any toast. A network error shows a failure toast.
 */
package com.weltetia.app.mall.cutevent;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

final class KanAKanShareHttpListener implements HttpGroup.OnAllListener
{
final KanAKanActivity kanActivity;

KanAKanShareHttpListener(KanAKanActivity activity){
this.kanActivity=activity;
}

@Override
public final void onProgress(int progress, int max) {
}

@Override
public final void onError(HttpGroup.HttpError error) {
ToastUtils.showToast(kanActivity, "分享失败，请稍后再试！");
}

@Override
public final void onEnd(HttpGroup.HttpResponse response) {
try {
String code = response.getJSONObject().optString("code");
String subCode = response.getJSONObject().optString("subCode");
String message = response.getJSONObject().optString("message");
if (code.equals("0")) {
int id = Integer.parseInt(subCode);
switch (id) {
case 0:
ToastUtils.showToast(kanActivity, message);
kanActivity.loadCutList();
break;
default:
ToastUtils.showToast(kanActivity, message);
break;
}
}
} catch (Exception e) {
e.printStackTrace();
}
}

@Override
public final void onStart() {
}
}

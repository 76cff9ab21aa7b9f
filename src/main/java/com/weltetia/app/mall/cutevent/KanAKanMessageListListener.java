/*
 * Receives the rule-message response: the "messageList" array, or null when it is absent, goes to
 * buildRuleText. A network error posts code 4, so the handler hides the rule layout and shows a
 * failure toast. An exception while reading the body is printed and leaves the page unchanged.
 */
package com.weltetia.app.mall.cutevent;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

final class KanAKanMessageListListener implements HttpGroup.OnAllListener
{
final KanAKanActivity kanActivity;

KanAKanMessageListListener(KanAKanActivity activity){
this.kanActivity=activity;
}

@Override public final void onProgress(int progress, int max) {}

@Override
public final void onError(HttpGroup.HttpError error) {
kanActivity.handler.sendEmptyMessage(4);
}

@Override
public final void onEnd(HttpGroup.HttpResponse response) {
try {
JSONArrayPoxy jsonArray = response.getJSONObject().getJSONArrayOrNull("messageList");
kanActivity.buildRuleText(jsonArray);
} catch (Exception e) {
e.printStackTrace();
}
}

@Override public final void onStart() {}
}

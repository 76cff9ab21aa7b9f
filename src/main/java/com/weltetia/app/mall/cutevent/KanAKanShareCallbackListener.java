/*
 * Handles the share dialog result. Only the "Wxfriends" and "Wxmoments" completions post code 6,
 * which makes the activity report the share; other channels complete silently. Errors and cancels
 * show a toast.
 */
package com.weltetia.app.mall.cutevent;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

final class KanAKanShareCallbackListener implements ShareUtil.CallbackListener
{
final KanAKanShareClickListener shareClickListener;

KanAKanShareCallbackListener(KanAKanShareClickListener listener){
this.shareClickListener=listener;
}
@Override public final void onComplete(Object o) {
// The result object is cast to String, so the dialog must report its channel as a string.
String type = (String) o;
if (type.equals("Wxfriends") || type.equals("Wxmoments")) {
shareClickListener.kanActivity.handler.sendEmptyMessage(6);
}
}

@Override
public final void onError(String error) {
ToastUtils.showToastY(R.string.share_failed);
}

@Override
public final void onCancel() {
ToastUtils.showToastY(R.string.share_cancel);
}
}

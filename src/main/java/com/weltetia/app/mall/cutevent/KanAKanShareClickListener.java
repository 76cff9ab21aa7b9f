/*
 * Opens the share dialog for a logged-in user and records a "CutDown_Share" click. The shared text
 * comes from resource strings formatted with the activity's shareUrl, and the icon comes from a
 * drawable. The completion is then handled by KanAKanShareCallbackListener.
 */
package com.weltetia.app.mall.cutevent;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class KanAKanShareClickListener implements View.OnClickListener
{
final KanAKanActivity kanActivity;

KanAKanShareClickListener(KanAKanActivity activity){
this.kanActivity=activity;
}
@Override public final void onClick(View v) {
// Sharing needs a logged-in user; otherwise login() is called instead.
if (LoginUserBase.hasLogin()) {
JDMtaUtils.onClick(kanActivity.getBaseContext(), "CutDown_Share", kanActivity.getClass().getName()); // 点击分享按钮

String title = kanActivity.getString(R.string.wx_share_kanakan_title);
String subject = title;
// With no shareUrl, only the click is recorded: no toast or dialog appears.
if (!TextUtils.isEmpty(kanActivity.shareUrl)) {
// Both hints embed shareUrl as a format argument; content fills both text fields of ShareInfo, and
// wxContent is kept separate.
String content = kanActivity.getString(R.string.wx_share_kanakan_hint1, kanActivity.shareUrl);
String wxContent = kanActivity.getString(R.string.wx_share_kanakan_hint2, kanActivity.shareUrl);

// The drawable is cast to BitmapDrawable to get the Bitmap that ShareInfo takes.
BitmapDrawable td =(BitmapDrawable) kanActivity.getResources().getDrawable(R.drawable.jd_buy_icon);
ShareInfo info = new ShareInfo(subject, content, content, kanActivity.shareUrl, wxContent, "shareFromKanAKan", null, td.getBitmap(), "KanAKanActivity");

// The hint toast is shown before the dialog opens.
Toast toast = Toast.makeText(kanActivity, "只有分享到朋友圈和微信有好友有机会获得惊喜", Toast.LENGTH_SHORT);
toast.setGravity(Gravity.CENTER, 0, 0);
toast.show();

ShareUtil.CallbackListener callbackListener=new KanAKanShareCallbackListener(this);
ShareUtil.showShareDialog(kanActivity, info, callbackListener);
}
} else {
kanActivity.login();
}
}
}

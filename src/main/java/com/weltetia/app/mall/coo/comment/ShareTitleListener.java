/*
 * Handles the title bar of EvaluateDetailActivity: the left button goes back, and the right button
 * opens a share dialog for the loaded comment. Sharing needs a commentDetail with at least one
 * picture. The first picture's URL becomes the share image. The comment content, stripped of HTML
 * and cut to 30 characters, becomes the share title and is also formatted into
 * share_evaluate_detail_text together with shareUrl.
 */
package com.weltetia.app.mall.coo.comment;

import android.text.Html;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShareTitleListener implements TempTitle.TitleEventListener {
    final EvaluateDetailActivity activity;

    ShareTitleListener(EvaluateDetailActivity evaluateDetailActivity) {
        this.activity = evaluateDetailActivity;
    }

    @Override
    public final void onLeftClick() {
        this.activity.onBackPressed();
    }

    @Override
    public final void onRightClick() {
        // With no comment detail or an empty picture list a tap does nothing, not even the share
        // event.
        if (this.activity.commentDetail != null && this.activity.commentDetail.pictureList != null && this.activity.commentDetail.pictureList.size() > 0) {
            JDMtaUtils.onClick(this.activity, "CommentsShare_Share", EvaluateDetailActivity.class.getName());
            String picUrl = this.activity.commentDetail.pictureList.get(0).picUrl;
            String str = TextUtils.isEmpty(this.activity.commentDetail.content) ? "" : Html.fromHtml(this.activity.commentDetail.content).toString();
            // Example: 45 characters of plain text keep characters 0 to 29; null or empty content
            // gives an empty title.
            if (str.length() > 30) {
                str = str.substring(0, 30);
            }
            String shareUrl = this.activity.commentDetail.shareUrl;
            String string = this.activity.getString(R.string.share_evaluate_detail_text, new Object[]{str,
                    shareUrl});
            ShareUtil.showShareDialog(this.activity, new ShareInfo(str, "\u6211\u5728\u793a\u4f8b\u5546\u57ce\u53d1\u73b0\u4e86\u4e00\u4e2a\u4e0d\u9519\u7684\u5546\u54c1\u6652\u5355\uff0c\u5feb\u6765\u770b\u770b\u5427\uff0c\u8bf4\u4e0d\u5b9a\u4f60\u4e5f\u9700\u8981\u54e6~", "\u6211\u5728\u793a\u4f8b\u5546\u57ce\u53d1\u73b0\u4e86\u4e00\u4e2a\u4e0d\u9519\u7684\u5546\u54c1\u6652\u5355\uff0c\u5feb\u6765\u770b\u770b\u5427\uff0c\u8bf4\u4e0d\u5b9a\u4f60\u4e5f\u9700\u8981\u54e6~", shareUrl, string, "shareFromEvaluateDetail", picUrl, null));
        }
    }
}

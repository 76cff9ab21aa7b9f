/*
 * Handles a tap on a product row's comment-status button and uses the status string of the row's
 * item to choose the next page. Status "2" opens the evaluation detail page. Any other status,
 * including null or empty, opens the edit page; when the status is non-empty, a click event is
 * logged first.
 */
package com.weltetia.app.mall.coo.comment.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.coo.comment.CommentWareInfo2;
import com.weltetia.app.mall.coo.comment.EvaluateDetailActivity;
import com.weltetia.app.mall.coo.comment.EvaluateEditActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CommentStatusClickListener implements View.OnClickListener {
    final ProductAdapter adapter;
    final CommentWareInfo2 info;

    CommentStatusClickListener(ProductAdapter adapter, CommentWareInfo2 info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless CommonUtil reports that a click may be handled now.
        if (CommonUtil.getInstance().isCanClick()) {
            if (Log.I) {
                Log.i(adapter.TAG, "ll_evaluateStatus onclick");
            }
            if (!TextUtils.isEmpty(info.voucherStatus)) {
                // 去对应的评论页面
                String status = info.voucherStatus;
                // The detail page gets the ware id, comment guid and audit status. The return
                // stops the edit page below from also opening.
                if ("2".equals(status)) { // 已晒图
                    // 跳转到评价详情页面
                    Intent commentIntent = new Intent();
                    commentIntent.putExtra("wareId", info.wareId);
                    commentIntent.putExtra("product_comment_guid", info.commentGuid);
                    commentIntent.putExtra("auditStatus", info.auditStatus);
                    commentIntent.setClass(adapter.mActivity, EvaluateDetailActivity.class);
                    adapter.mActivity.startActivity(commentIntent);
                    return;
                } else if ("1".equals(status)) {// 已评论(无晒图)
                    // 统计点击
                    JDMtaUtils.onClick(adapter.mActivity, "CommentsShare_SuccessCommentPic", adapter.mActivity.getClass()
                            .getName());

                } else {// 未评论

                    JDMtaUtils.onClick(adapter.mActivity, "CommentsShare_SuccessComment", adapter.mActivity.getClass().getName());

                }
            }
            // 跳转到编辑信息页
            Intent intent = new Intent(adapter.mActivity, EvaluateEditActivity.class);
            // This point is also reached for an empty status, in which case no click event is
            // logged. The edit page receives the ware id and the order id.
            intent.putExtra("wareId", info.wareId);
            intent.putExtra("orderId", info.orderId);
            adapter.mActivity.startActivity(intent);
        }
    }
}

/*
 * Sends clicks on the comment input view to login-gated tasks. The comment_zan view gets a
 * CommentInputRetryTask and the no_comment_layout view gets a CommentInputRefreshTask. Each task
 * is handed to LoginUserHelper with the view's activity, and clicks on any other view are ignored.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.login.LoginUserHelper;

final class CommentInputClickListener implements View.OnClickListener
{
    final JshopCommentInputView inputView;

    CommentInputClickListener(JshopCommentInputView jshopcommentinputview)
    {
        inputView = jshopcommentinputview;
    }

    public final void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.comment_zan:
            LoginUserHelper.getInstance().executeLoginRunnable(inputView.mActivity, new CommentInputRetryTask(this));
            break;

        case R.id.no_comment_layout:
            LoginUserHelper.getInstance().executeLoginRunnable(inputView.mActivity, new CommentInputRefreshTask(this));
            break;

        default:
            break;
        }
    }
}

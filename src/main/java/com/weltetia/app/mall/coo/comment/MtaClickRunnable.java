/*
 * Records a click event for the share-submit action, with the activity class name and mtaIndex as
 * its parameters. It then calls access$9600 with title, commentId and mold. The event is sent
 * before the call.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MtaClickRunnable implements Runnable
{
    final EvaluateEditActivity activity;
    final int mtaIndex;
    final String title;
    final String commentId;
    final String mold;

    MtaClickRunnable(EvaluateEditActivity activity, int mtaIndex, String title,
                      String commentId, String mold)
    {
        this.activity = activity;
        this.mtaIndex = mtaIndex;
        this.title = title;
        this.commentId = commentId;
        this.mold = mold;
    }

    @Override
    public final void run()
    {
        // mtaIndex is sent as its string form, for example 3 becomes "3".
        JDMtaUtils.onClick(activity, "CommentsShare_SubmitTransComments",
                activity.getClass().getName(), "" + mtaIndex);
        EvaluateEditActivity.access$9600(activity, title, commentId, mold);
    }
}

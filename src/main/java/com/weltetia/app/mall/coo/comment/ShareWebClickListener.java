/*
 * Share button on the evaluate success page: it records a click event named with the page's class,
 * then opens WebActivity with the activity's jumpUrl passed as the "url" extra.
 */
package com.weltetia.app.mall.coo.comment;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShareWebClickListener implements View.OnClickListener
{
    final EvaluateSuccessActivity activity;

    ShareWebClickListener(EvaluateSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        JDMtaUtils.onClick(this.activity, "CommentsShare_SuccessJDBean", this.activity.getClass().getName());
        Intent intent = new Intent(this.activity, WebActivity.class);
        intent.putExtra("url", this.activity.jumpUrl);
        this.activity.startActivity(intent);
    }
}

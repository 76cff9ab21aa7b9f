/*
 * Handles clicks on the evaluation center's title-bar right button by logging a click event and,
 * when the activity holds a non-empty commentRuleUrl, opening it through CommercialJumper. Clicks
 * from views with other IDs do nothing.
 */
package com.weltetia.app.mall.coo.comment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CenterExplainClickListener implements View.OnClickListener{

    final EvaluateCenterActivity activity;

    CenterExplainClickListener(EvaluateCenterActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (v.getId()) {
            case R.id.titleRightButton:
                JDMtaUtils.onClick(activity.getBaseContext(), "CommentsShare_Explain", EvaluateCenterActivity.class.getName());

                // A null or empty rule URL still gets the event logged, but no page opens.
                if (!TextUtils.isEmpty(activity.commentRuleUrl)) {
                    CommercialJumper.jump((BaseActivity) activity, activity.commentRuleUrl, (Commercial) null);
                }
                break;
        }
    }
}

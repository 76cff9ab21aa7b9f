/*
 * Handles the start button on the last guide page: opens the main frame, stores true under the
 * frame's preference name, then finishes the guide activity.
 */
package com.weltetia.app.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseFrameUtil;

/**
 * 引导最后一页的"开始使用"：进入首页框架，记下引导已看过
 */
final class GuideButtonListener implements View.OnClickListener {
    final ThirdGuidePageFragment fragment;

    GuideButtonListener(ThirdGuidePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        // A click after the fragment has lost its activity does nothing.
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, MainFrameActivity.class));
        CommonUtil.putBooleanToPreference(BaseFrameUtil.getPreName(), true);
        activity.finish();
    }
}

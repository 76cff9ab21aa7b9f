/*
 * An ImageView that offers to set or cancel a reminder for a predicted live broadcast, or a
 * refresh once the broadcast is near. bind compares publishTime with the current time: when it
 * lies more than three minutes ahead, the stored reminder decides between the set and cancel
 * images and listeners, otherwise the refresh image and listener are shown. Each listener receives
 * this view, the statistics page id and either the prediction with its id or the raw event_param.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.util.LiveUtils;
import com.weltetia.app.mall.videolive.model.entity.PredictEntity;
import com.weltetia.common.utils.JDReminderNewUtils;
import com.weltetia.common.utils.JDReminderUtils;

public class PredictRemindButton extends ImageView {

    /**
     * The constructor's context, kept so getActivityClassName can report its class name.
     */
    final Context context;

    public PredictRemindButton(Context context) {
        super(context);
        this.context = context;
    }

    public PredictRemindButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void bind(PredictEntity predictEntity, final String event_param, String mtaPageId) {
        // Example: publishTime ten minutes from now takes the reminder branch; two minutes ahead,
        // exactly three minutes ahead, or already past shows refresh. The id is parsed from
        // event_param by LiveUtils.parseIdOrDefault.
        if (isMoreThanThreeMinutesAway(predictEntity.publishTime)) {
            updateReminderState(LiveUtils.parseIdOrDefault(event_param), predictEntity, mtaPageId);
        } else {
            applyRefreshState(event_param, mtaPageId);
        }
    }

    /**
     *显示刷新图标并设置点击监听
     */
    final void applyRefreshState(String event_param, String mtaPageId) {
        setImageResource(R.drawable.live_predict_refresh);
        setOnClickListener(new ForeshowRemindClickListener(this, mtaPageId, event_param));
    }


    /**
     * 根据是否已设置提醒显示对应图标和点击监听
     */
    final void updateReminderState(long timeMillis, PredictEntity predictEntity, final String mtaPageId) {
        // The ZHIBO entry (the type the set listener stores) decides whether the set or the cancel icon and listener
        // are used.
        if (JDReminderNewUtils.checkReminder(JDReminderUtils.Type.ZHIBO.name(), "" + timeMillis, predictEntity.publishTime)) {
            // Reminder found: the cancel handler receives the prediction and the same id used for
            // the lookup.
            setImageResource(R.drawable.live_predict_yitixing);
            setOnClickListener(new CancelReminderClickListener(this, mtaPageId, predictEntity, timeMillis));
        } else {
            setImageResource(R.drawable.live_predict_tixingwo);
            setOnClickListener(new SetReminderClickListener(this, mtaPageId, predictEntity, timeMillis));
        }
    }

    /**
     *距离给定时间是否超过三分钟
     */
    final boolean isMoreThanThreeMinutesAway(long timeMillis) {
        // 180000 ms is three minutes and the test is strict, so exactly three minutes away gives
        // false; now plus 200000 gives 200000 > 180000, true.
        return timeMillis - System.currentTimeMillis() > 180000L;
    }

    /**
     * The page that holds the button, for the click statistics.
     */
    final String getActivityClassName() {
        return context.getClass().getName();
    }

    /**
     *生成FindLivePreDetail的Json串
     */
    final String buildPreDetailJson(long timeMillis) {
        // Example: id 42 gives des FindLivePreDetail and params as the text
        // {"position":"0","id":"42"}, a nested JSON string rather than a nested object.
        JDJSONObject content = new JDJSONObject();
        content.put("des", "FindLivePreDetail");
        JDJSONObject families = new JDJSONObject();
        families.put("position", "0");
        families.put("id", timeMillis + "");
        content.put("params", families.toJSONString());
        return content.toJSONString();
    }
}

/*
 * Shows the reminder or refresh button for an upcoming live broadcast preview, picking its image
 * and click listener from how far away the publish time is and from the stored reminder state.
 * bindPredict is the entry point. More than three minutes before publish, it checks the reminder
 * for the room's content type and backup time. Otherwise it shows a refresh image. The static
 * helpers make the same choices for a given button, and each state gets its own click listener
 * class.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.help.TimeParser;
import com.weltetia.app.mall.videolive.model.entity.FaxianLivePredictEntity;
import com.weltetia.app.mall.videolive.view.activity.FaxianLivePredictActivity;
import com.weltetia.app.mall.videolive.view.activity.MiaoShaLivePredictActivity;
import com.weltetia.common.utils.JDReminderUtils;

public class CustomLivePredictButton extends ImageView {

    final Context context;

    /**
     * Room type 0 maps to the ZHIBO reminder type. Every other value, including negative or
     * unknown ones, maps to MIAOSHAZHIBO.
     */
    static JDReminderUtils.Type getReminderType(CustomLivePredictButton button, int roomType) {
        return roomType == 0 ? JDReminderUtils.Type.ZHIBO : JDReminderUtils.Type.MIAOSHAZHIBO;
    }

    /**
     * Only ZHIBO gives the Faxian preview activity's class name; any other type gives the MiaoSha
     * one.
     */
    static String getPredictActivityName(CustomLivePredictButton button, JDReminderUtils.Type contentType) {
        return contentType == JDReminderUtils.Type.ZHIBO ? FaxianLivePredictActivity.class.getName()
                : MiaoShaLivePredictActivity.class.getName();
    }

    /**
     * When checkReminder reports a match for this type, backup time and publish time, the button
     * gets the yitixing image with RemindClickListener; otherwise it gets the tixingwo image with
     * CancelRemindClickListener.
     */
    static void showReminderState(CustomLivePredictButton button, JDReminderUtils.Type contentType, long backupTime,
                                  FaxianLivePredictEntity model, String mtaParam) {
        if (JDReminderUtils.checkReminder(contentType, backupTime, model.publishTime)) {
            button.setImageResource(R.drawable.live_predict_yitixing);
            button.setOnClickListener(
                    new RemindClickListener(button, contentType, mtaParam, backupTime, model));
        } else {
            button.setImageResource(R.drawable.live_predict_tixingwo);
            button.setOnClickListener(
                    new CancelRemindClickListener(button, contentType, mtaParam, backupTime, model));
        }
    }

    static void showRefreshState(CustomLivePredictButton button, String backupId, int roomType, String mtaParam) {
        button.setImageResource(R.drawable.live_predict_refresh);
        button.setOnClickListener(
                new RefreshClickListener(button, roomType, mtaParam, backupId));
    }

    public CustomLivePredictButton(Context context) {
        super(context);
        this.context = context;
    }

    public CustomLivePredictButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    // 距离开播超过3分钟
    public static boolean isFarFromPublish(long publishTime) {
        // Times are epoch milliseconds and the test is strict: publishTime = now + 200000 gives a
        // difference of 200000, above 180000, so the result is true, while exactly now + 180000
        // gives false.
        return publishTime - System.currentTimeMillis() > 180000;
    }

    public final void bindPredict(final FaxianLivePredictEntity model, final String backupId, int roomType,
                                  String mtaParam) {
        // Within the last three minutes, or after publish, the reminder state is never looked up
        // and the refresh state is shown.
        if (isFarFromPublish(model.publishTime)) {
            JDReminderUtils.Type contentType = roomType == 0 ? JDReminderUtils.Type.ZHIBO : JDReminderUtils.Type.MIAOSHAZHIBO;
            // TimeParser turns the backup id into a time. checkReminder and both reminder
            // listeners use that time, with the type and publish time, to identify this reminder.
            long backupTime = TimeParser.parseTime(backupId);
            if (JDReminderUtils.checkReminder(contentType, backupTime, model.publishTime)) {
                setImageResource(R.drawable.live_predict_yitixing);
                setOnClickListener(
                        new RemindClickListener(this, contentType, mtaParam, backupTime, model));
            } else {
                setImageResource(R.drawable.live_predict_tixingwo);
                setOnClickListener(
                        new CancelRemindClickListener(this, contentType, mtaParam, backupTime, model));
            }
        } else {
            setImageResource(R.drawable.live_predict_refresh);
            // The refresh listener gets the raw backup id and room type, not the parsed time or
            // the reminder type.
            setOnClickListener(
                    new RefreshClickListener(this, roomType, mtaParam, backupId));
        }
    }
}

/*
 * Builds a warning dialog for playback on a non-wifi network and routes its two buttons and its
 * checkbox to an optional ITrafficDialog callback. The dialog is returned without being shown, so
 * the caller must show it. Each button reports to the callback first and then cancels the dialog.
 * Confirming with the box ticked also stores a preference that turns the reminder off.
 */
package com.weltetia.common.videoplayer;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.weltetia.common.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.CommonUtil;

public class VideoPlayerController {

   /**
    * trafficDialog may be null. Every callback use is guarded, so with null the buttons only close
    * the dialog, and confirming still saves the preference.
    */
   public static JDDialog createTrafficDailog(Context context, final ITrafficDialog trafficDialog) {
        final JDDialog dialog = new JDDialog(context);
        dialog.setContentView(R.layout.traffic_alert_dialog);
        dialog.messageView = (TextView) dialog.findViewById(R.id.comment_video_dialog_message);
        dialog.messageView.setText("您正在使用非wifi网络，播放会耗费流量，继续观看吗?");
        dialog.posButton = (Button)dialog.findViewById(R.id.comment_video_dialog_pos_button);
        dialog.posButton.setText("取消");
        dialog.useCancelClickEvent(dialog.posButton);

        dialog.negButton = (Button)dialog.findViewById(R.id.comment_video_dialog_neg_button);
        dialog.negButton.setText("确定");
        dialog.useCancelClickEvent(dialog.negButton);
        dialog.setCanceledOnTouchOutside(true);
        final CheckBox box = (CheckBox)  dialog.findViewById(R.id.comment_video_dialog_checkbox);
        // Fires on every toggle in either direction and passes no state. The saved preference
        // depends only on the box state at the moment of confirming, not on these events.
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(trafficDialog != null){
                    trafficDialog.onCheckedChanged();
                }
            }
        });
        dialog.negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(trafficDialog != null){
                    trafficDialog.confirm();
                }
                // Writes false under "is_remind_none_wifi" with commit(), which saves
                // synchronously before cancel() runs. An unticked box leaves the stored value
                // unchanged.
                if(box != null && box.isChecked()) {
                    CommonUtil.getJdSharedPreferences().edit().putBoolean("is_remind_none_wifi",false).commit();
                }
                dialog.cancel();
            }
        });
        // The button labelled by posButton only notifies cancel() and closes. It never touches the
        // preference, whatever the checkbox state.
        dialog.posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(trafficDialog!=null){
                    trafficDialog.cancel();
                }
                dialog.cancel();
            }
        });
        return dialog;
    }
}

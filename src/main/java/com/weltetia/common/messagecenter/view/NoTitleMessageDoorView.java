package com.weltetia.common.messagecenter.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 不带“消息”文字的消息入口：按钮（R.id.notitle_message_door_btn）里只有图标（R.id.notitle_message_door_img），
 * 角标同 MessageDoorView。按钮的点击可由页面换掉。
 */
public class NoTitleMessageDoorView extends MessageDoorView {

    public NoTitleMessageDoorView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context) {
        FrameLayout button = new FrameLayout(context);
        button.setId(R.id.notitle_message_door_btn);
        messageImg = new ImageView(context);
        messageImg.setId(R.id.notitle_message_door_img);
        messageImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int size = DPIUtil.dip2px(context, 22);
        button.addView(messageImg, new LayoutParams(size, size, Gravity.CENTER));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMessageDoorClick();
            }
        });
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addBadges(context);
        scrollChangeGrayIcon(true);
    }
}

/*
 * A message icon that shows either a red dot or a count badge and opens the message centre on
 * click. While attached it registers itself with PersonalMessageManager and, for a logged-in user,
 * requests messages. Results arrive in onPersonalMessageReceived and are posted to the view for
 * MessageRedPointUpdater. A click clears the count, records the read time, launches the message
 * centre and sends a tracking event, for which setTrackInfo must have been called.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MessageCenterLauncher;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.message.PersonalMessageChannel;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.message.PersonalMessageObserver;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.Map;

public class MessageRedPoint extends RelativeLayout implements View.OnClickListener, PersonalMessageObserver {
    private ImageView messageImage;
    private ImageView redDot;
    private TextView messageNumber;
    private String className;
    private String where;

    public MessageRedPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageRedPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this view as parent and attached, so the layout's children sit directly in
        // this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.view_message_red_point, MessageRedPoint.this, true);
        messageImage = (ImageView) findViewById(R.id.message_img);
        redDot = (ImageView) findViewById(R.id.message_red_dot);
        messageNumber = (TextView) findViewById(R.id.message_number);
        setOnClickListener(this);
    }

    //点击埋点：事件 id 和页面名
    public void setTrackInfo(String where, String className) {
        this.where = where;
        this.className = className;
    }

    /**
     * Setting a number always hides the dot. A value of 0 or less hides the badge, 1 to 99 shows
     * the number, and 100 or more shows "99+".
     */
    public void setRightMessageNumber(int number) {
        redDot.setVisibility(View.GONE);
        if (number <= 0) {
            messageNumber.setVisibility(View.GONE);
        } else {
            messageNumber.setVisibility(View.VISIBLE);
            if (number < 100) {
                messageNumber.setText(String.valueOf(number));
            } else {
                messageNumber.setText("99+");
            }
        }
    }

    /**
     * Always hides the count, so these two methods never show the dot and the count together.
     */
    public void setRightPointVisibility(int visibility) {
        redDot.setVisibility(visibility);
        messageNumber.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Tying observer registration to attach and detach means messages are received only while
        // the view is in a window.
        onPause();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onResume();
    }

    @Override
    public void onPersonalMessageReceived(Map<String, PersonalMessageChannel> map) {
        // View.post queues the update on the view's UI thread, whatever thread delivers the
        // messages.
        post(new MessageRedPointUpdater(this, map));
    }

    public void onResume() {
        PersonalMessageManager.registPersonalMessageObserver(this);
        // Without a login no request is made and the dot is hidden.
        if (LoginUser.hasLogin()) {
            PersonalMessageManager.requestPersonalMessage(HttpGroupUtils.getHttpGroupaAsynPool());
        } else {
            setRightPointVisibility(View.GONE);
        }
    }

    public void onPause() {
        PersonalMessageManager.deregisterPersonalMessageObserver(MessageRedPoint.this);
    }

    @Override
    public void onClick(View view) {
        // The whole click is skipped when CommonUtil refuses it.
        if (CommonUtil.getInstance().isCanClick()) {
            setRightMessageNumber(0);
            PersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(), HttpGroupUtils.getHttpGroupaAsynPool());
            MessageCenterLauncher.startMessageCenter(getContext());
            // When Log.D is set, a missing setTrackInfo call throws here, after the message centre
            // has already been launched; otherwise tracking is sent with the null values.
            if ((where == null || className == null) && Log.D) {
                throw new RuntimeException("please invoke MessageRedPoint setTrackInfo method before...");
            }
            JDMtaUtils.onClickWithPageId(getContext(), where, className, "DiscoverMain");
        }
    }
}

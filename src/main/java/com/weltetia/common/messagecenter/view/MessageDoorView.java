package com.weltetia.common.messagecenter.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageChannel;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.message.PersonalMessageObserver;
import com.weltetia.common.utils.JumpMessageActivityUtil;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.Map;

/**
 * 消息入口：消息图标（可带“消息”文字），右上角显示消息中心（频道 "message"）的未读数或红点。
 * 点击清掉未读并打开消息中心。
 */
public class MessageDoorView extends FrameLayout implements PersonalMessageObserver {

    /** 消息中心频道 */
    public static final String CHANNEL_MESSAGE = "message";

    public interface MessageClickListener {
        void OnMessageClick();
    }

    protected ImageView messageImg;
    protected TextView messageText;
    protected TextView numberText;
    protected View redDot;

    /** 入口所在页面 */
    protected int channel;
    /** 白色（浅色）图标 */
    protected boolean isWhite;
    /** 调用方设置的图标，优先于默认图标 */
    private Drawable customDrawable;
    private MessageClickListener messageClickListener;
    private HttpGroup httpGroup;

    public MessageDoorView(Context context) {
        this(context, null);
    }

    public MessageDoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMessageDoorClick();
            }
        });
    }

    protected void initView(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        messageImg = new ImageView(context);
        messageImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        content.addView(messageImg, new LinearLayout.LayoutParams(DPIUtil.dip2px(context, 22), DPIUtil.dip2px(context, 22)));
        messageText = new TextView(context);
        messageText.setText("消息");
        messageText.setGravity(Gravity.CENTER);
        content.addView(messageText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addBadges(context);
        refreshIcon(false);
    }

    protected void addBadges(Context context) {
        numberText = new TextView(context);
        numberText.setTextColor(Color.WHITE);
        numberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        numberText.setGravity(Gravity.CENTER);
        numberText.setBackgroundResource(R.drawable.common_title_message_number_bg);
        numberText.setVisibility(GONE);
        addView(numberText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        redDot = new View(context);
        redDot.setBackgroundResource(R.drawable.home_message_red_dot);
        redDot.setVisibility(GONE);
        int dot = DPIUtil.dip2px(context, 7);
        addView(redDot, new LayoutParams(dot, dot, Gravity.TOP | Gravity.RIGHT));
    }

    /**
     * @param channel 入口所在页面
     * @param white   是否用白色图标和文字
     */
    public void initChannelAndColor(int channel, boolean white) {
        this.channel = channel;
        this.isWhite = white;
        refreshIcon(!white);
        setMessageDoorViewColorReverse(false);
    }

    /** 图标换成灰色（true）或入口原本的颜色 */
    public void scrollChangeGrayIcon(boolean gray) {
        refreshIcon(gray || !isWhite);
    }

    private void refreshIcon(boolean gray) {
        if (customDrawable != null) {
            messageImg.setImageDrawable(customDrawable);
        } else {
            messageImg.setImageResource(gray ? R.drawable.common_icon_message_normal : R.drawable.common_icon_message_white_normal);
        }
    }

    /** 文字颜色：reverse 时与入口原本的颜色相反 */
    public void setMessageDoorViewColorReverse(boolean reverse) {
        if (messageText != null) {
            messageText.setTextColor((isWhite != reverse) ? Color.WHITE : Color.parseColor("#333333"));
        }
    }

    /** px；0 时不显示文字 */
    public void setMessageTextSize(float size) {
        if (messageText == null) {
            return;
        }
        if (size <= 0) {
            messageText.setVisibility(GONE);
        } else {
            messageText.setVisibility(VISIBLE);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setMessageTypeface(Typeface typeface) {
        if (messageText != null) {
            messageText.setTypeface(typeface);
        }
    }

    /** 图标边长，px */
    public void setMessageImgSize(int size) {
        android.view.ViewGroup.LayoutParams lp = messageImg.getLayoutParams();
        lp.width = size;
        lp.height = size;
        messageImg.setLayoutParams(lp);
    }

    /**
     * @param key 图标所属的换肤位置
     */
    public void setMsgImgDrawable(String key, Drawable drawable) {
        customDrawable = drawable;
        refreshIcon(false);
    }

    public void setMessageClickListener(MessageClickListener listener) {
        this.messageClickListener = listener;
    }

    /**
     * 查询消息中心的未读数，返回后更新角标
     */
    public void getMessageDoorRedDot(HttpGroup httpGroup) {
        this.httpGroup = httpGroup;
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
        PersonalMessageManager.registPersonalMessageObserver(this);
        PersonalMessageManager.requestPersonalMessage(httpGroup);
    }

    @Override
    public void onPersonalMessageReceived(final Map<String, PersonalMessageChannel> channelMap) {
        post(new Runnable() {
            @Override
            public void run() {
                showBadge(channelMap == null ? null : channelMap.get(CHANNEL_MESSAGE));
            }
        });
    }

    /** 有未读数显示数字（99 以上 99+），只有提醒显示红点，否则都不显示 */
    void showBadge(PersonalMessageChannel center) {
        if (center != null && center.isShowNumber()) {
            numberText.setText(center.num > 99 ? "99+" : String.valueOf(center.num));
            numberText.setVisibility(VISIBLE);
            redDot.setVisibility(GONE);
        } else {
            numberText.setVisibility(GONE);
            redDot.setVisibility(center != null && center.isShowRedDot() ? VISIBLE : GONE);
        }
    }

    protected void onMessageDoorClick() {
        if (messageClickListener != null) {
            messageClickListener.OnMessageClick();
        }
        showBadge(null);
        PersonalMessageManager.updateLastReadNotice(CHANNEL_MESSAGE, System.currentTimeMillis(), httpGroup);
        JumpMessageActivityUtil.jumpToMessageCenter(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        PersonalMessageManager.deregisterPersonalMessageObserver(this);
        super.onDetachedFromWindow();
    }
}

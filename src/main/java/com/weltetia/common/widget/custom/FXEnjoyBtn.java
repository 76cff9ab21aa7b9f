/*
 * Shows a heart icon and a like count for one piece of content and toggles the like on click. A
 * click passes through login, then sends iLikeIt with cancel 1 when the item is currently liked
 * and 0 otherwise. A successful answer is applied on the UI thread: it updates the entity, icon
 * and count, shows the matching toast and calls the listener. The requesting flag blocks repeated
 * clicks until an answer, an error or a failed reply clears it. setData must come first, since
 * both clicks and drawing read entity.
 */
package com.weltetia.common.widget.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.NumberFormatUtils;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 发现内容的“喜欢”按钮：心形图标与喜欢数。点击先检查登录，再以 iLikeIt（type 5）点亮或撤销，
 * 结果回来后更新图标与数量、按 ToastEntity 提示，并通知页面的 OnEnjoyListener。
 */
public class FXEnjoyBtn extends LinearLayout implements View.OnClickListener {

    /** isEnjoy 1 为已喜欢；enjoyNum 为喜欢数的文字 */
    public static class EnjoyEntity {
        /**
         * 1 means liked; any other value is drawn and sent as not liked.
         */
        public int isEnjoy;
        public String enjoyId;
        /**
         * Kept as text; a value that does not parse as an int is shown as 0.
         */
        public String enjoyNum;

        public EnjoyEntity(int isEnjoy, String enjoyId, String enjoyNum) {
            this.isEnjoy = isEnjoy;
            this.enjoyId = enjoyId;
            this.enjoyNum = enjoyNum;
        }
    }

    /**
     * 喜欢与撤销各自的提示：是否提示、是否长提示、文案、图标地址（空则只有文字）
     */
    public static class ToastEntity {
        public boolean showEnjoyToast;
        public boolean enjoyToastLong;
        public String enjoyToastText;
        public String enjoyToastIcon;
        public boolean showCancelToast;
        public boolean cancelToastLong;
        public String cancelToastText;
        public String cancelToastIcon;

        public ToastEntity(boolean showEnjoyToast, boolean enjoyToastLong, String enjoyToastText, String enjoyToastIcon,
                           boolean showCancelToast, boolean cancelToastLong, String cancelToastText, String cancelToastIcon) {
            this.showEnjoyToast = showEnjoyToast;
            this.enjoyToastLong = enjoyToastLong;
            this.enjoyToastText = enjoyToastText;
            this.enjoyToastIcon = enjoyToastIcon;
            this.showCancelToast = showCancelToast;
            this.cancelToastLong = cancelToastLong;
            this.cancelToastText = cancelToastText;
            this.cancelToastIcon = cancelToastIcon;
        }
    }

    /** 喜欢状态变化后回调：isEnjoy 1 为已喜欢 */
    public interface OnEnjoyListener {
        void onEnjoyChanged(int isEnjoy, String enjoyNum);
    }

    private final ImageView enjoyIcon;
    private final TextView enjoyNumText;
    private EnjoyEntity entity;
    private ToastEntity toast;
    private OnEnjoyListener listener;
    /**
     * The like state at setData time, which hasChanged compares against.
     */
    private int initEnjoy;
    /**
     * True from just before the request is queued until its result is handled; while it is true,
     * clicks are ignored.
     */
    private boolean requesting;

    public FXEnjoyBtn(Context context) {
        this(context, null);
    }

    public FXEnjoyBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        enjoyIcon = new ImageView(context);
        addView(enjoyIcon, new LayoutParams(DPIUtil.dip2px(20), DPIUtil.dip2px(20)));
        enjoyNumText = new TextView(context);
        enjoyNumText.setPadding(DPIUtil.dip2px(4), 0, 0, 0);
        addView(enjoyNumText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    public void setData(EnjoyEntity entity, ToastEntity toast, OnEnjoyListener listener) {
        this.entity = entity;
        this.toast = toast;
        this.listener = listener;
        // entity must not be null here, since it is read at once.
        initEnjoy = entity.isEnjoy;
        showState();
    }

    /** 本页内喜欢状态是否与 setData 时不同 */
    public boolean hasChanged() {
        return entity != null && entity.isEnjoy != initEnjoy;
    }

    private void showState() {
        enjoyIcon.setImageResource(entity.isEnjoy == 1 ? R.drawable.faxian_article_like_icon2 : R.drawable.faxian_article_like_icon1);
        int num = 0;
        try {
            // Integer.parseInt also throws NumberFormatException for null, so a missing count
            // falls back to 0 as well.
            num = Integer.parseInt(entity.enjoyNum);
        } catch (NumberFormatException e) {
            num = 0;
        }
        enjoyNumText.setText(NumberFormatUtils.formatLikeCount(num, 99999, "喜欢"));
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks when no data is bound, a request is in flight, the content id is empty,
        // or the context is not a BaseActivity. The request needs the activity for login and its
        // HTTP pool.
        if (entity == null || requesting || TextUtils.isEmpty(entity.enjoyId) || !(getContext() instanceof BaseActivity)) {
            return;
        }
        final BaseActivity activity = (BaseActivity) getContext();
        //检查登录状态，没有登录就去登录，登录完毕再请求
        LoginUser.getInstance().executeLoginRunnable(activity, new Runnable() {
            @Override
            public void run() {
                request(activity);
            }
        }, 2);
    }

    private void request(final BaseActivity activity) {
        // A snapshot of the state at send time; it is also the fallback if the answer lacks
        // "cancel".
        final int cancel = entity.isEnjoy == 1 ? 1 : 0;
        int id;
        try {
            id = Integer.parseInt(entity.enjoyId);
        } catch (NumberFormatException e) {
            // A non-numeric id drops the click quietly; requesting is not yet set, so later clicks
            // still work.
            return;
        }
        requesting = true;
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setFunctionId("iLikeIt");
        httpSetting.putJsonParam("type", 5);
        //cancel为0时点亮,1 时撤销
        httpSetting.putJsonParam("cancel", cancel);
        httpSetting.putJsonParam("id", id);
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int max, int progress) {
            }

            @Override
            public void onEnd(HttpResponse httpResponse) {
                JSONObjectProxy json = httpResponse.getJSONObject();
                JSONObjectProxy data = json == null ? null : json.getJSONObjectOrNull("data");
                // Success needs code 0 at the top level and status 0 inside data. Anything else
                // only clears requesting and leaves the shown state as it was.
                if (json != null && json.optInt("code", -1) == 0 && data != null && data.optInt("status", -1) == 0) {
                    // The answer's cancel decides the new state. For a liked item sent with cancel
                    // 1, a reply of cancel 1 gives isEnjoy 0; without the field, the sent value is
                    // used.
                    final int isEnjoy = data.optInt("cancel", cancel) == 1 ? 0 : 1;
                    final String num = String.valueOf(data.optInt("cnt", 0));
                    // View updates are posted to the activity rather than done in the HTTP
                    // callback; requesting stays true until that runnable runs.
                    activity.post(new Runnable() {
                        @Override
                        public void run() {
                            onEnjoyResult(activity, isEnjoy, num);
                        }
                    });
                } else {
                    requesting = false;
                }
            }

            @Override
            public void onError(HttpError httpError) {
                requesting = false;
            }
        });
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    private void onEnjoyResult(BaseActivity activity, int isEnjoy, String num) {
        requesting = false;
        entity.isEnjoy = isEnjoy;
        entity.enjoyNum = num;
        showState();
        if (toast != null) {
            // Picks the like or cancel toast fields by the new state; the toast shows only when it
            // is enabled and its text is not empty.
            boolean show = isEnjoy == 1 ? toast.showEnjoyToast : toast.showCancelToast;
            String text = isEnjoy == 1 ? toast.enjoyToastText : toast.cancelToastText;
            boolean isLong = isEnjoy == 1 ? toast.enjoyToastLong : toast.cancelToastLong;
            if (show && !TextUtils.isEmpty(text)) {
                ToastUtils.showToast(activity, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            }
        }
        if (listener != null) {
            // Called after the view is updated, with the server's count as text.
            listener.onEnjoyChanged(isEnjoy, num);
        }
    }
}

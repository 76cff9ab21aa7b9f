/*
 * Renders a follow button for one author as two overlapping children: a red "＋关注" label and a grey
 * tick icon, with one shown at a time. Callers call bind with an activity, author id, initial
 * state, size style and listener. A click that passes the 2-second throttle reports the intended
 * action to the listener. It then hands the current state to a lazily created FollowRequest,
 * together with a FollowCallback given this view and the clicked view.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

public class FxAuthorFollowView extends FrameLayout implements View.OnClickListener {

    private ImageView checkedIcon;
    private TextView followLabel;
    private FollowRequest requester;
    private BaseActivity baseActivity;
    private String authorId;
    private boolean followed;
    /**
     * Time in milliseconds of the latest click, including dropped ones; starting at 0 lets the
     * first click pass.
     */
    private long lastClickTime = 0;
    FollowListener listener ;

    public FxAuthorFollowView(@NonNull Context context) {
        super(context);
        initView();
    }

    public FxAuthorFollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FxAuthorFollowView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * init view
     */
    private void initView() {
        // Both children fill the frame, so they overlap exactly; the icon is added last and draws
        // on top.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        followLabel = new TextView(getContext());
        followLabel.setGravity(Gravity.CENTER);
        followLabel.setText("＋关注");
        followLabel.setTextColor(Color.WHITE);
        followLabel.setBackgroundColor(Color.parseColor("#fb2020"));
        checkedIcon = new ImageView(getContext());
        checkedIcon.setBackgroundColor(Color.parseColor("#d6d6d6"));
        checkedIcon.setImageResource(R.drawable.icon_tick_fx);
        checkedIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Both start hidden until bind or updateFollowState picks one; INVISIBLE keeps their
        // layout space.
        followLabel.setVisibility(View.INVISIBLE);
        checkedIcon.setVisibility(View.INVISIBLE);
        this.addView(followLabel, params);
        this.addView(checkedIcon, params);
        this.setOnClickListener(this);
    }

    /**
     * 绑定数据
     *
     * @param authorId   作者id
     * @param followed   是否关注
     * @param styleFollow 布局样式
     * @param listener   回调
     */
    public void bind(BaseActivity baseActivity, String authorId, boolean followed, @StyleFollow int styleFollow, FxAuthorFollowView.FollowListener listener) {
        this.baseActivity = baseActivity;
        this.authorId = authorId;
        this.listener = listener;
        // Params already set by a parent are reused so their extra fields survive; the
        // WRAP_CONTENT fallback is kept only for styles other than 0, 1 and 2.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Styles 1 and 2 give a 130 by 46 design-unit box with 12dip text, and style 0 gives 130
        // by 60 with 15dip text.
        if (1 == styleFollow || 2 == styleFollow) {
            layoutParams.width = DPIUtil.getWidthByDesignValue720(130);
            layoutParams.height = DPIUtil.getWidthByDesignValue720(46);
            followLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        } else if (0 == styleFollow) {
            layoutParams.width = DPIUtil.getWidthByDesignValue720(130);
            layoutParams.height = DPIUtil.getWidthByDesignValue720(60);
            followLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        }
        setLayoutParams(layoutParams);
        // Also stores the flag that onClick reads.
        updateFollowState(followed);
    }

    public void updateFollowState(boolean followed) {
        this.followed = followed;
        if (followed) {
            checkedIcon.setVisibility(View.VISIBLE);
            followLabel.setVisibility(View.INVISIBLE);
        } else {
            checkedIcon.setVisibility(View.INVISIBLE);
            followLabel.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClick(View v) {
        long nTime = System.currentTimeMillis();
        // A dropped click still resets the timer, so taps spaced 1500 ms apart after one accepted
        // click are all dropped.
        if (nTime - lastClickTime < 2000) {
            lastClickTime = nTime;
        } else {
            lastClickTime = nTime;
            if (listener != null){
                // Sends 0 when the author is already followed and 1 when not.
                listener.onClick(followed ? 0 : 1);
            }
            // Passes the state from before the click; this method does not flip the followed flag.
            getRequester().changeFollowState(baseActivity, authorId, followed, new FollowCallback(this, v));
        }
    }

    /**
     * Created on the first accepted click and reused for later ones.
     */
    private FollowRequest getRequester() {
        if (requester == null) {
            requester = new FollowRequest();
        }
        return requester;
    }

    /**
     * 关注回调
     */
    public static class FollowListener {
        /**
         * Empty default bodies let callers override only the callbacks they need.
         */
        public void onClick(int type){}
        public void onFollowResult(boolean result, String errMsg){}
    }

    /**
     * Declares no members; bind handles the values 0, 1 and 2.
     */
    public @interface StyleFollow {
    }

}

/*
 * Adds no behavior: both constructors go straight to FaXianFollowBtn, so it follows, reports and
 * looks exactly as that class sets up.
 */
package com.weltetia.common.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 视频购等页面统一样式的发现关注按钮（与 FaXianFollowBtn 同一套关注请求与状态分发）
 */
public class FXUnifyFollowBtn extends FaXianFollowBtn {

    public FXUnifyFollowBtn(Context context) {
        super(context);
    }

    public FXUnifyFollowBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

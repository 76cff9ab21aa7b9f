package com.weltetia.common.listui.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 列表顶部的提示条（如刷新到的条数），占据标题下方的 ViewStub，显示 2 秒后收起
 */
public class HeadTipView {

    private static final long SHOW_TIME = 2000;

    private final ViewStub viewStub;
    private final HeadTipStyle style;
    TextView tipView;
    private final Runnable hideTask = new HideTipTask(this);

    public HeadTipView(ViewStub viewStub) {
        this(viewStub, HeadTipStyle.DEFAULT);
    }

    public HeadTipView(ViewStub viewStub, HeadTipStyle style) {
        this.viewStub = viewStub;
        this.style = style;
    }

    //首次显示时用提示条替换 ViewStub
    private TextView ensureTipView() {
        if (tipView == null && viewStub != null && viewStub.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) viewStub.getParent();
            tipView = new TextView(viewStub.getContext());
            tipView.setGravity(Gravity.CENTER);
            tipView.setTextSize(13);
            tipView.setTextColor(style.textColor);
            tipView.setBackgroundColor(style.backgroundColor);
            tipView.setPadding(0, DPIUtil.dip2px(8), 0, DPIUtil.dip2px(8));
            int index = parent.indexOfChild(viewStub);
            parent.removeViewInLayout(viewStub);
            parent.addView(tipView, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return tipView;
    }

    public void showHeadViewTip(String tip) {
        TextView view = ensureTipView();
        if (view != null) {
            view.removeCallbacks(hideTask);
            view.setText(tip);
            view.setVisibility(View.VISIBLE);
            view.postDelayed(hideTask, SHOW_TIME);
        }
    }

    public void hideHeadViewTip() {
        if (tipView != null) {
            tipView.removeCallbacks(hideTask);
            tipView.setVisibility(View.GONE);
        }
    }
}

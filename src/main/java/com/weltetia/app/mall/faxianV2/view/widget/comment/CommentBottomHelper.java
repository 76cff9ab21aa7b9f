/*
 * Builds the comment page's write-comment bar in code and swaps it in where a ViewStub sits. The
 * bar keeps the stub's index and layout params, so the parent's arrangement does not change. Taps
 * go to whichever OnBottomBarClickListener was set most recently.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 评论页底部的“写评论”输入条：放在页面留给它的 ViewStub 处，点击交给 OnBottomBarClickListener
 */
public class CommentBottomHelper implements View.OnClickListener {

    private OnBottomBarClickListener listener;

    public CommentBottomHelper(ViewStub stub) {
        ViewGroup parent = (ViewGroup) stub.getParent();
        // A stub without a parent has already been inflated or replaced, so no bar is built and
        // clicks never reach a listener.
        if (parent == null) {
            return;
        }
        TextView bar = new TextView(stub.getContext());
        bar.setText("写评论...");
        bar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        bar.setTextColor(Color.parseColor("#86888A"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Padding is 15dp left and right and 10dp top and bottom, converted to pixels for the
        // screen density.
        bar.setPadding(DPIUtil.dip2px(15), DPIUtil.dip2px(10), DPIUtil.dip2px(15), DPIUtil.dip2px(10));
        bar.setOnClickListener(this);
        int index = parent.indexOfChild(stub);
        ViewGroup.LayoutParams params = stub.getLayoutParams();
        // The index and params are read before removal, because the stub's slot is gone once it
        // leaves the parent.
        parent.removeViewInLayout(stub);
        parent.addView(bar, index, params);
    }

    public void setBottomBarListener(OnBottomBarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onInputClick();
        }
    }

    public interface OnBottomBarClickListener {
        void onInputClick();
    }
}

/*
 * A tip dialog that callers configure through its public text fields and style flags before
 * showing it. onCreate inflates the layout and makes visible only the views whose text is
 * non-empty (or, for the demo images, whose flag is set). contentStyle can turn the body into a
 * partly red text or a text with a tappable call span. Clicks on the confirm, ok and cancel views
 * all go through onClick, which forwards each to whichever listener was registered, so listeners
 * may be set before or after the dialog is shown.
 */
package com.jd.lib.now.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.now.R;

/**
 * 两个按钮有点击事件
 */
public final class TipDialog2 extends Dialog implements View.OnClickListener {
    /**
     * Text fields are read only in onCreate, so they must be assigned before the dialog is first
     * shown; later changes do not reach the views.
     */
    public String title;
    public String content;
    public String subtitle;
    public String subContent;
    public String warning;
    public String confirmText; // 提交按钮
    public String okText;
    public String cancelText;

    /**
     * Style flags, also read only once in onCreate; redStyle affects both the title color and the
     * confirm button background.
     */
    public Boolean showDemo = false;
    public Boolean twoButtons = false;
    public Boolean redStyle = false;
    public Boolean grayTitle = false;
    /**
     * 1 gives a red highlighted range, 2 gives a tappable call span, and any other value shows the
     * content as plain text.
     */
    public int contentStyle = 0;

    /**
     * Kept so the inner CallSpan can start the call activity from the dialog's context.
     */
    public Context context;

    private TextView titleView;
    private TextView contentView;
    private TextView subtitleView;
    private TextView subContentView;
    private TextView warnView;
    private ImageView demoImageOne;
    private ImageView demoImageTwo;
    private TextView confirmView;

    /**
     * Each listener stays null until its setter is called; onClick skips a null listener, so such
     * a button does nothing.
     */
    private View.OnClickListener confirmListener;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public TipDialog2(Context context, int theme) {
        super(context, theme);
        this.context = context;

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.tishi_dialog);

        titleView = (TextView) findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            // Either flag switches the title to the same fixed color.
            if (redStyle || grayTitle) {
                titleView.setTextColor(Color.parseColor("#666666"));
            }
            titleView.setVisibility(View.VISIBLE);
        }

        contentView = (TextView) findViewById(R.id.content);
        if (!TextUtils.isEmpty(content)) {
            if(contentStyle == 1){ // 高亮一部分内容
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                // The red range runs from index 6 up to, but not including, the first full-width
                // comma; with that comma at index 10, characters 6 to 9 turn red. The content
                // therefore needs such a comma after index 6.
                int spanIndex = content.indexOf("，");
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
                ssb.setSpan(fcs, 6, spanIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText(ssb);
            }else if(contentStyle == 2){ // 拨打电话
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                // Fixed range of 12 characters, from index 14 up to index 26 exclusive, so the
                // content must be at least 26 characters long; INCLUSIVE_EXCLUSIVE lets text
                // inserted at the span start join the span.
                int spanStart = 14, spanEnd = 26;
                CallSpan callSpan = new CallSpan();
                ssb.setSpan(callSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                contentView.setText(ssb);
            }else {
                contentView.setText(content);
            }
            contentView.setVisibility(View.VISIBLE);
        }
        subtitleView = (TextView) findViewById(R.id.content0);
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        }
        subContentView = (TextView) findViewById(R.id.content2);
        if (!TextUtils.isEmpty(subContent)) {
            subContentView.setText(subContent);
            subContentView.setVisibility(View.VISIBLE);
        }
        warnView = (TextView) findViewById(R.id.warn);
        if(!TextUtils.isEmpty(warning)) {
            warnView.setText(warning);
            warnView.setVisibility(View.VISIBLE);
        }
        demoImageOne = (ImageView) findViewById(R.id.demo_img);
        demoImageTwo = (ImageView) findViewById(R.id.demo_img1);
        if (showDemo) {
            demoImageTwo.setVisibility(View.VISIBLE);
            demoImageOne.setVisibility(View.VISIBLE);
        }
        LinearLayout llConfirm = (LinearLayout) findViewById(R.id.ll_confirm);
        LinearLayout llYesorno = (LinearLayout) findViewById(R.id.ll_noyes);
        confirmView = (TextView) findViewById(R.id.confirm);
        // The confirm view is shown only when confirmText is non-empty, but its click listener is
        // attached below in every case.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
            if(redStyle){
                llConfirm.setBackgroundResource(R.drawable.redbtn);
                confirmView.setTextColor(Color.parseColor("#ffffff"));
            }
            confirmView.setVisibility(View.VISIBLE);
        }

        // Two-button mode hides the confirm row and shows the ok and cancel row; only in this mode
        // do ok and cancel get this dialog as their click listener.
        if (twoButtons){
            llYesorno.setVisibility(View.VISIBLE);
            llConfirm.setVisibility(View.GONE);
            ((Button) findViewById(R.id.ok)).setText(okText);
            ((Button) findViewById(R.id.cancel)).setText(cancelText);
            ((Button) findViewById(R.id.ok)).setOnClickListener(this);
            ((Button) findViewById(R.id.cancel)).setOnClickListener(this);
        }
        confirmView.setOnClickListener(this);
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public final void onClick(View v) {
        // Dispatch is by view id, and clicks from any other id are ignored.
        int id = v.getId();
        if (id == R.id.confirm) {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        } else if (id == R.id.ok) {
            if (okListener != null) {
                okListener.onClick(v);
            }
        } else if (id == R.id.cancel) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        }

    }

    /*这个类是用来实现拨打电话功能的*/
    final class CallSpan extends ClickableSpan {
        /**
         * Keeps the default span paint, then forces an underline and the link color so the number
         * looks like a link.
         */
        @Override
        public final void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(true);
            ds
                    .setColor(ds.linkColor);

        }
        @Override
        public final void onClick(View widget) {
            //需要权限android.permission.CALL_PHONE
            Intent i=new Intent(Intent.ACTION_CALL,Uri.parse("tel:4000000000"));
            // Launches through the context the dialog was built with, not the dialog window
            // itself.
            TipDialog2.this.context.startActivity(i);
        }
    }
}

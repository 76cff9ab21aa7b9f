/*
 * Builds a dialog anchored to the bottom of the screen. Its content is a vertical white
 * LinearLayout holding, in order, a title bar, the caller's content and a full-width button. The
 * constructor creates these views once and works out 6/10 and 7/10 of the screen height in pixels.
 * Each addContent* method calls build, which clears the layout and adds all three pieces again, so
 * the latest call decides what is shown. On each build the window is set to full width,
 * wrap-content height, bottom gravity and a transparent background.
 */
package com.weltetia.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 从底部弹出的对话框：标题栏（返回/关闭）+ 内容 + 底部按钮。
 * 内容过高时限制高度：有标题时为屏幕的 6/10，无标题时 7/10，heightPercentX 更大时用它。
 */
public class JDBottomDialog extends Dialog {

    protected Context mContext;
    LinearLayout mParentLayout;
    LinearLayout mTitleLayout;
    /**
     * Pixel heights worked out once from the display height at construction; for example 1920 px
     * gives 1152 and 1344, and integer division rounds down.
     */
    int heightPercent6;
    int heightPercent7;
    int heightPercentX;

    private final TextView mTitleView;
    private final TextView mBackView;
    private final Button mPosButton;
    private View.OnClickListener backClickListener;

    public JDBottomDialog(Context context) {
        super(context);
        mContext = context;
        // Must run before setContentView, which happens later in build; otherwise the platform
        // title bar would be drawn above the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        heightPercent6 = screenHeight * 6 / 10;
        heightPercent7 = screenHeight * 7 / 10;

        mParentLayout = new LinearLayout(context);
        mParentLayout.setOrientation(LinearLayout.VERTICAL);
        mParentLayout.setBackgroundColor(Color.WHITE);

        mTitleLayout = new LinearLayout(context);
        mTitleLayout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DPIUtil.dip2px(context, 12);
        mTitleLayout.setPadding(padding, padding, padding, padding);
        mBackView = new TextView(context);
        mBackView.setText("×");
        mBackView.setTextSize(20);
        // The listener field is read at click time, so setBackClickListener takes effect whether
        // it is called before or after show.
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        mTitleView = new TextView(context);
        mTitleView.setTextSize(16);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 lets the title take all the width left beside the × view, and its
        // text is centred in that space.
        mTitleLayout.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTitleLayout.addView(mBackView);
        // Hidden until build receives a non-empty title.
        mTitleLayout.setVisibility(View.GONE);

        mPosButton = new Button(context);
        mPosButton.setText(android.R.string.ok);
        mPosButton.setTextColor(Color.WHITE);
        mPosButton.setBackgroundColor(0xFFF23030);
        mPosButton.setVisibility(View.GONE);
        // Default click handler built from this dialog; setPosBtnClickListener replaces it.
        mPosButton.setOnClickListener(new JDBottomDialogDismissListener(this));
    }

    /**
     * 标题 + 内容 + 底部按钮（默认点击关闭，setPosBtnClickListener 可替换）
     */
    public void addContent(View content, String title) {
        // Always shows the bottom button, with the default or last-set text.
        build(title, content, null, true, false);
    }

    public void addContentWithTitle(String title, View content, String posBtnText, boolean showPosBtn) {
        build(title, content, posBtnText, showPosBtn, false);
    }

    /**
     * @param limitHeight 内容过高时限制在屏幕高度的比例内
     */
    public void addContentWithHeight(View content, String title, boolean limitHeight) {
        // Never shows the bottom button; only this entry point can turn on the height limit.
        build(title, content, null, false, limitHeight);
    }

    private void build(String title, View content, String posBtnText, boolean showPosBtn, boolean limitHeight) {
        // Clearing first stops repeated builds from stacking duplicate title bars and buttons.
        mParentLayout.removeAllViews();
        mTitleView.setText(title);
        mTitleLayout.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mParentLayout.addView(mTitleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A view may have only one parent and addView throws if it already has one, so content
        // reused from another layout is detached first.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // Height 0 with weight 1 makes the content fill the vertical space left between the title
        // bar and the button.
        mParentLayout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // A null or empty text keeps whatever text the button already has: android's OK at first,
        // or text from an earlier build.
        if (!TextUtils.isEmpty(posBtnText)) {
            mPosButton.setText(posBtnText);
        }
        mPosButton.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        mParentLayout.addView(mPosButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(mParentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The global layout listener, built from this dialog, runs after layout passes of
        // mParentLayout, once real heights are known.
        if (limitHeight) {
            mParentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new JDBottomDialogHeightListener(this));
        }
    }

    public Button getPosButton() {
        return mPosButton;
    }

    /**
     * Replaces the listener set in the constructor.
     */
    public void setPosBtnClickListener(View.OnClickListener listener) {
        mPosButton.setOnClickListener(listener);
    }

    /** 标题栏关闭按钮；不设时关闭对话框 */
    public void setBackClickListener(View.OnClickListener listener) {
        backClickListener = listener;
    }
}

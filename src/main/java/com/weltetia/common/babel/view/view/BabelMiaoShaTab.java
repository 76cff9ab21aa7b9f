/*
 * A tab of two stacked single-line texts whose colour flips between a default black and a
 * selection colour when LinearLayoutTab calls checked or unChecked. Both constructors call
 * initView, which builds the two children and loads both colours from resources. init then sets
 * the texts, resets both to the default colour, may replace the selection colour, and applies a
 * font layout picked by style. Fonts and sizes are reapplied only when style changes, so repeated
 * init calls with the same style keep the current typography.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.utils.ColorUtils;
import com.weltetia.common.R;
import com.weltetia.common.babel.common.utils.BabelAccessibilityUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.app.mall.utils.ui.view.LinearLayoutTab;
import com.weltetia.jdsdk.utils.FontsUtil;

public class BabelMiaoShaTab extends LinearLayoutTab {

    private TextView topView;
    private TextView bottomView;
    /**
     * The style last applied; it stays null until init receives a non-empty style.
     */
    private String style;
    /** 标题默认的颜色 */
    private int mDefaultTextColor;
    /** 标题选中的颜色 */
    private int mSelectTextColor;

    public BabelMiaoShaTab(Context context) {
        super(context);
        initView();
    }

    public BabelMiaoShaTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void checked() {
        topView.setTextColor(mSelectTextColor);
        bottomView.setTextColor(mSelectTextColor);
    }

    @Override
    protected void unChecked() {
        topView.setTextColor(mDefaultTextColor);
        bottomView.setTextColor(mDefaultTextColor);
    }

    public void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        topView = new TextView(getContext());
        topView.setIncludeFontPadding(false);
        // The 1dp bottom padding here and the 1dp top padding on bottomView leave 2dp between the
        // two lines.
        topView.setPadding(0, 0, 0, DensityUtils.dip2px(1));
        topView.setSingleLine();
        topView.setEllipsize(TextUtils.TruncateAt.END);
        addView(topView, lp);

        bottomView = new TextView(getContext());
        bottomView.setIncludeFontPadding(false);
        bottomView.setPadding(0, DensityUtils.dip2px(1), 0, 0);
        bottomView.setSingleLine();
        bottomView.setEllipsize(TextUtils.TruncateAt.END);
        addView(bottomView, lp);


        //取对应色值
        mDefaultTextColor = getResources().getColor(R.color.black);
        // The default selection colour; init falls back to the same resource if parsing fails.
        mSelectTextColor = getResources().getColor(com.jd.lib.un.video.R.color.c_F02B2B);
    }

    public void init(String style, String topContent, String bottomContent, String selectTextColor) {
        topView.setText(topContent);
        bottomView.setText(bottomContent);
        // Both texts are reset to the default colour whatever the checked state is, so a selected
        // tab shows the selection colour again only after checked runs.
        topView.setTextColor(mDefaultTextColor);
        bottomView.setTextColor(mDefaultTextColor);
        // An invalid or missing color keeps the current mSelectTextColor, which may come from an
        // earlier init call; a string that passes the check but makes parseColor throw falls back
        // to the resource colour.
        if (ColorUtils.isValidColor(selectTextColor)) {
            try {
                mSelectTextColor = Color.parseColor(selectTextColor);
            } catch (Exception e) {
                mSelectTextColor = getResources().getColor(com.jd.lib.un.video.R.color.c_F02B2B);
            }
        }
        // An empty style, or the same style as before, leaves fonts, sizes and accessibility text
        // as they were.
        if (!TextUtils.isEmpty(style) && (this.style == null || !this.style.equals(style))) {
            this.style = style;
            // Style "2" uses a small 10dp top and a 16dp bottom, "4" swaps them, "3" matches "2"
            // but with a 13dp bottom, and any other value changes no fonts. Accessibility text is
            // set only for "2" and "4", on the larger line.
            if (this.style.equals("2")) {
                FontsUtil.changeTextFont(topView);
                topView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                FontsUtil.changeTextFont(bottomView, 4097);
                bottomView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                BabelAccessibilityUtils.setAccessibilityText(bottomView, bottomContent);
            } else if (this.style.equals("4")) {
                FontsUtil.changeTextFont(topView, 4097);
                topView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                FontsUtil.changeTextFont(bottomView);
                bottomView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                BabelAccessibilityUtils.setAccessibilityText(topView, topContent);
            } else if (this.style.equals("3")) {
                FontsUtil.changeTextFont(topView);
                topView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                FontsUtil.changeTextFont(bottomView, 4097);
                bottomView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            }
        }
    }
}

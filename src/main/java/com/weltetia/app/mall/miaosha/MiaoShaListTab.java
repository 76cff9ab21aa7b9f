/*
 * Selectable tab showing a time label and a text label, the time drawn in a numeric font loaded
 * from assets. init supplies the colours and strings; the checked and unChecked overrides switch
 * both labels between the selection and default colours and resize the time between 22 and 17 dip.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.LinearLayoutTab;
import com.weltetia.common.utils.ImageUtil;

public class MiaoShaListTab extends LinearLayoutTab {
    private int mDefaultBgColor;
    private int mDefaultTextColor;
    /**
     * Colour of both labels while checked; it stays 0 until init runs, so init must come before
     * any checked call.
     */
    private int mSelectTextColor;
    private TextView timeView;
    private TextView textView;

    public MiaoShaListTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before initView, which looks up the two labels inside the inflated
        // layout.
        ImageUtil.inflate(R.layout.miaosha_tab_item, this);
        initView();
    }

    public MiaoShaListTab(Context context) {
        super(context);
        ImageUtil.inflate(R.layout.miaosha_tab_item, this);

        initView();
    }

    @Override
    protected void checked() {
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        timeView.setTextColor(mSelectTextColor);
        textView.setTextColor(mSelectTextColor);
    }

    @Override
    protected void unChecked() {
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        timeView.setTextColor(mDefaultTextColor);
        textView.setTextColor(mDefaultTextColor);
    }

    public void initView() {
        timeView = (TextView) findViewById(R.id.miaosha_tab_time);
        textView = (TextView) findViewById(R.id.miaosha_tab_text);
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "font/miaosha_number.ttf");
        timeView.setTypeface(typeFace);
    }

    public void init(int mDefaultBgColor, int mDefaultTextColor, int mSelectTextColor, String time, String text) {
        this.mDefaultBgColor = mDefaultBgColor;
        this.mDefaultTextColor = mDefaultTextColor;
        this.mSelectTextColor = mSelectTextColor;
        setBackgroundColor(this.mDefaultBgColor);
        timeView.setText(time);
        textView.setText(text);
        // Labels start in the unchecked colours, but the time size stays as the layout defines
        // until unChecked runs.
        timeView.setTextColor(this.mDefaultTextColor);
        textView.setTextColor(this.mDefaultTextColor);
    }
}

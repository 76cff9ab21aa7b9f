/*
 * Full-width, wrap-content header that inflates header_fontsetting into itself and exposes its one
 * TextView through setText. Every constructor chains to the three-argument one, so inflation and
 * layout params are applied once. The font screen sets the name from its activity info into it.
 */
package com.weltetia.app.mall.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

class HeaderView extends FrameLayout
{
    private TextView textView;

    public HeaderView(Context context)
    {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.header_fontsetting, this);
        textView = (TextView) findViewById(R.id.text);
        initView();
    }

    private void initView()
    {
        // Set here, so the header fills the list's width even before any parent assigns params.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text)
    {
        textView.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

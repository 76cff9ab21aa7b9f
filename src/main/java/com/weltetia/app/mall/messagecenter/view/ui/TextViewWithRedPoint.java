package com.weltetia.app.mall.messagecenter.view.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.JDMultiTextView;

public class TextViewWithRedPoint extends RelativeLayout
{
    private TextView titleView;

    private JDMultiTextView countView;

    private SimpleDraweeView redDotView;
    private Context mContext;
    private int count;

    public TextViewWithRedPoint(Context context)
    {
        this(context, null);
    }

    public TextViewWithRedPoint(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.tv_red_point, this, true);

        initView();
    }

    private void initView()
    {
        titleView = (TextView) findViewById(R.id.message_second_title);
        countView = (JDMultiTextView) findViewById(R.id.message_second_number);
        redDotView = (SimpleDraweeView) findViewById(R.id.message_second_red_dot);
        countView.setMultiTypeFace();
    }

    public void setTextColor(int color)
    {
        if (titleView != null)
            titleView.setTextColor(color);
    }
    public void setTypeface(Typeface tf){
        if (titleView != null)
            titleView.setTypeface(tf);
    }
    public void setTitle(CharSequence title)
    {
        titleView.setText(title);
    }

    /**
     * showType: 0 shows the dot only, 1 shows a count capped at "9+",
     * 2 shows a count capped at "99+", 3 hides both.
     */
    public void setRedPoint(int showType, int count)
    {
        this.count=count;
        switch (showType)
        {
            case 0:
                countView.setVisibility(View.GONE);
                redDotView.setVisibility(View.VISIBLE);
                break;
            case 1:
                countView.setVisibility(View.GONE);
                if (count > 0 && count < 10)
                {
                    countView.setVisibility(View.VISIBLE);
                    countView.setBackgroundResource(R.drawable.new_msgcenter_redpoint1);
                    countView.setText(count + "");

                }
                else if (count >= 10)
                {
                    countView.setVisibility(View.VISIBLE);
                    countView.setBackgroundResource(R.drawable.new_msgcenter_redpoint2);
                    countView.setText("9+");
                }

                redDotView.setVisibility(View.GONE);
                break;
            case 2:
                countView.setVisibility(View.GONE);
                if (count > 0 && count < 100)
                {
                    countView.setVisibility(View.VISIBLE);
                    if (count>=10)
                        countView.setBackgroundResource(R.drawable.new_msgcenter_redpoint2);
                    else
                        countView.setBackgroundResource(R.drawable.new_msgcenter_redpoint1);
                    countView.setText(count + "");
                }
                else if (count >= 100)
                {
                    countView.setVisibility(View.VISIBLE);
                    countView.setBackgroundResource(R.drawable.new_msgcenter_redpoint2);
                    countView.setText("99+");
                }
                redDotView.setVisibility(View.GONE);
                break;
            case 3:
                redDotView.setVisibility(View.GONE);
                countView.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * 设置title的字体大小
     */
    public void setTextSize(int unit,int size){
        if (titleView != null){
            titleView.setTextSize(unit,size);
        }
    }
    public void setTypeface(Typeface typeface, int style)
    {
        if (titleView != null)
            titleView.setTypeface(typeface, style);
    }


    public void clearRedPoint()
    {
        redDotView.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);
        count=0;
    }

}
